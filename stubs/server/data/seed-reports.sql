-- Reports area: closed orders 2 to 4 days ago (several hours and payment methods, some invoiced), a cancelled
-- one, one of a second branch; what each dish consumes of the supplies area's products. Dates count back from today,
-- so the day-by-day reports find them. Ids from 801 up, clear of the identity columns' own numbers.

INSERT INTO Restaurante (IDRestaurante, IDEmpresa, UUIDRestaurante, NombreSucursal, FechaPlatillos, FechaMenus)
  VALUES (2, 1, '6f1c2b7e-0c4d-4b8a-9d3e-5a1f2e3d4c02', 'Sucursal Norte', '2024-01-05 10:00:00', '2024-01-05 10:00:00');

-- (id, UUIDPedidoGeneral, branch, table, kind, folio, status, days ago, minute of the day closed)
INSERT INTO Pedido (IDPedido, UUIDPedidoGeneral, UUIDRestaurante, UUIDMesero, UUIDMesa, Tipo, Folio, Estatus, Fecha,
    FechaCierre)
SELECT v.ID, v.UUID, v.Sucursal, '6f1c2b7e-0c4d-4b8a-9d3e-5a1f2e3d4c11', v.Mesa, v.Tipo, v.Folio, v.Estatus, v.Cierre,
    v.Cierre
FROM (SELECT u.*, DATEADD(MINUTE, u.Minuto, DATEADD(DAY, -u.Dias, CAST(CURRENT_DATE AS TIMESTAMP))) AS Cierre
  FROM (VALUES
  (801, '6f1c2b7e-0c4d-4b8a-9d3e-5a1f2e3d8e01', '6f1c2b7e-0c4d-4b8a-9d3e-5a1f2e3d4c01',
      '6f1c2b7e-0c4d-4b8a-9d3e-5a1f2e3d4c21', 'Mesa', 'R-101', 'Cerrado', 2, 13*60+15),
  (802, '6f1c2b7e-0c4d-4b8a-9d3e-5a1f2e3d8e02', '6f1c2b7e-0c4d-4b8a-9d3e-5a1f2e3d4c01',
      '', 'ComidaRapida', 'R-102', 'Cerrado', 2, 14*60+40),
  (803, '6f1c2b7e-0c4d-4b8a-9d3e-5a1f2e3d8e03', '6f1c2b7e-0c4d-4b8a-9d3e-5a1f2e3d4c01',
      '6f1c2b7e-0c4d-4b8a-9d3e-5a1f2e3d4c22', 'Mesa', 'R-201', 'Cerrado', 3, 13*60+30),
  (804, '6f1c2b7e-0c4d-4b8a-9d3e-5a1f2e3d8e04', '6f1c2b7e-0c4d-4b8a-9d3e-5a1f2e3d4c01',
      '', 'ComidaRapida', 'R-202', 'Cerrado', 3, 20*60+5),
  (805, '6f1c2b7e-0c4d-4b8a-9d3e-5a1f2e3d8e05', '6f1c2b7e-0c4d-4b8a-9d3e-5a1f2e3d4c01',
      '', 'ComidaRapida', 'R-203', 'Cancelado', 3, 15*60),
  (806, '6f1c2b7e-0c4d-4b8a-9d3e-5a1f2e3d8e06', '6f1c2b7e-0c4d-4b8a-9d3e-5a1f2e3d4c02',
      '', 'ComidaRapida', 'N-201', 'Cerrado', 3, 13*60),
  (807, '6f1c2b7e-0c4d-4b8a-9d3e-5a1f2e3d8e07', '6f1c2b7e-0c4d-4b8a-9d3e-5a1f2e3d4c01',
      '', 'ComidaRapida', 'R-301', 'Cerrado', 4, 19*60+20)
) AS u(ID, UUID, Sucursal, Mesa, Tipo, Folio, Estatus, Dias, Minuto)) AS v;

INSERT INTO ClientePedido (IDCliente, IDPedido, Nombre)
SELECT IDPedido, IDPedido, 'Cliente 1' FROM Pedido WHERE IDPedido BETWEEN 801 AND 807;

INSERT INTO PlatilloPedido (IDPlatilloPedido, IDCliente, IDPlatillo, Nombre, Tamano, Precio, Cantidad) VALUES
  (801, 801, 'plat-hamburguesa', 'Hamburguesa', 'Sencilla', 85.00, 2),
  (802, 801, 'plat-refresco', 'Refresco', 'Lata', 25.00, 1),
  (803, 802, 'plat-pastor', 'Tacos al pastor', 'Orden', 60.00, 3),
  (804, 803, 'plat-hamburguesa', 'Hamburguesa', 'Doble', 120.00, 1),
  (805, 803, 'plat-tequila', 'Tequila', 'Reposado', 70.00, 2),
  (806, 804, 'plat-pastor', 'Tacos al pastor', 'Orden', 60.00, 1),
  (807, 804, 'plat-refresco', 'Refresco', 'Lata', 25.00, 1),
  (808, 805, 'plat-hamburguesa', 'Hamburguesa', 'Sencilla', 85.00, 5),
  (809, 806, 'plat-pastor', 'Tacos al pastor', 'Orden', 60.00, 10),
  (810, 807, 'plat-refresco', 'Refresco', 'Lata', 25.00, 4);

-- Order 803 is a combined payment (cash and debit) with a tip; the cancelled order 805 had been paid.
INSERT INTO Pago (IDPago, IDPedido, MedioPago, Subtotal, Propina, PropinaPorcentaje, Total, Efectivo, Credito, Debito,
    AmericanExpress, Factura, Fecha)
SELECT v.ID, v.ID, v.MedioPago, v.Subtotal, v.Propina, v.PropinaPorcentaje, v.Subtotal + v.Propina, v.Efectivo,
    v.Credito, v.Debito, v.AmericanExpress, v.Factura, p.FechaCierre
FROM Pedido p JOIN (VALUES
  (801, 'Efectivo', 195.00, 0.00, 0, 195.00, 0.00, 0.00, 0.00, 'Factura Solicitada'),
  (802, 'Tarjeta de Crédito', 180.00, 0.00, 0, 0.00, 180.00, 0.00, 0.00, 'No'),
  (803, 'Pago Combinado', 260.00, 26.00, 10, 100.00, 0.00, 186.00, 0.00, 'No'),
  (804, 'American Express', 85.00, 0.00, 0, 0.00, 0.00, 0.00, 85.00, 'Factura Solicitada'),
  (805, 'Efectivo', 425.00, 0.00, 0, 425.00, 0.00, 0.00, 0.00, 'No'),
  (806, 'Efectivo', 600.00, 0.00, 0, 600.00, 0.00, 0.00, 0.00, 'No'),
  (807, 'Tarjeta de Débito', 100.00, 0.00, 0, 0.00, 0.00, 100.00, 0.00, 'No')
) AS v(ID, MedioPago, Subtotal, Propina, PropinaPorcentaje, Efectivo, Credito, Debito, AmericanExpress, Factura)
  ON v.ID = p.IDPedido;

-- Products of seed-supplies.sql: 3 Aceite (litro), 4 Carne de res (kg), 6 Refresco de cola (caja of 24).
INSERT INTO RecetaInsumo (IDPlatillo, IDProducto, Cantidad) VALUES
  ('plat-hamburguesa', 4, 0.150),
  ('plat-hamburguesa', 3, 0.010),
  ('plat-pastor', 4, 0.120),
  ('plat-pastor', 3, 0.020),
  ('plat-refresco', 6, 0.042);

-- the orders above have fixed ids: later orders are numbered after them
ALTER TABLE Pedido ALTER COLUMN IDPedido RESTART WITH 1000;
ALTER TABLE ClientePedido ALTER COLUMN IDCliente RESTART WITH 1000;
ALTER TABLE PlatilloPedido ALTER COLUMN IDPlatilloPedido RESTART WITH 1000;
ALTER TABLE Pago ALTER COLUMN IDPago RESTART WITH 1000;
