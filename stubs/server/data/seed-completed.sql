-- Completed orders of the seeded branch: the waiter mesero1 closed C-1001 (fast food) and C-1002 (table 1, invoice
-- asked) today, cancelled C-1003 today and closed C-0999 yesterday; the manager closed C-1004 today. The branch has a
-- network ticket printer on 127.0.0.1:9100.
UPDATE Restaurante SET ActivarImpresoraWifi = 'Si' WHERE UUIDRestaurante = '6f1c2b7e-0c4d-4b8a-9d3e-5a1f2e3d4c01';
INSERT INTO ImpresoraRed (UUIDRestaurante, IP, Puerto) VALUES ('6f1c2b7e-0c4d-4b8a-9d3e-5a1f2e3d4c01', '127.0.0.1', 9100);

INSERT INTO Pedido (UUIDPedidoGeneral, UUIDRestaurante, UUIDMesero, UUIDMesa, Tipo, Folio, Estatus, Fecha, FechaCierre) VALUES
  ('c0c0c0c0-0c4d-4b8a-9d3e-5a1f2e3dc001', '6f1c2b7e-0c4d-4b8a-9d3e-5a1f2e3d4c01', '6f1c2b7e-0c4d-4b8a-9d3e-5a1f2e3d4c11',
      '', 'ComidaRapida', 'C-1001', 'Cerrado', CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
  ('c0c0c0c0-0c4d-4b8a-9d3e-5a1f2e3dc002', '6f1c2b7e-0c4d-4b8a-9d3e-5a1f2e3d4c01', '6f1c2b7e-0c4d-4b8a-9d3e-5a1f2e3d4c11',
      '6f1c2b7e-0c4d-4b8a-9d3e-5a1f2e3d4c21', 'Mesa', 'C-1002', 'Cerrado', CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
  ('c0c0c0c0-0c4d-4b8a-9d3e-5a1f2e3dc003', '6f1c2b7e-0c4d-4b8a-9d3e-5a1f2e3d4c01', '6f1c2b7e-0c4d-4b8a-9d3e-5a1f2e3d4c11',
      '', 'ComidaRapida', 'C-1003', 'Cancelado', CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
  ('c0c0c0c0-0c4d-4b8a-9d3e-5a1f2e3dc004', '6f1c2b7e-0c4d-4b8a-9d3e-5a1f2e3d4c01', '6f1c2b7e-0c4d-4b8a-9d3e-5a1f2e3d4c11',
      '', 'ComidaRapida', 'C-0999', 'Cerrado', DATEADD('DAY', -1, CURRENT_TIMESTAMP), DATEADD('DAY', -1, CURRENT_TIMESTAMP)),
  ('c0c0c0c0-0c4d-4b8a-9d3e-5a1f2e3dc005', '6f1c2b7e-0c4d-4b8a-9d3e-5a1f2e3d4c01', '6f1c2b7e-0c4d-4b8a-9d3e-5a1f2e3d4c12',
      '6f1c2b7e-0c4d-4b8a-9d3e-5a1f2e3d4c22', 'Mesa', 'C-1004', 'Cerrado', CURRENT_TIMESTAMP, CURRENT_TIMESTAMP);
UPDATE Pedido SET MotivoCancelacion = 'Cobro duplicado', UUIDAutorizaCancelacion = '6f1c2b7e-0c4d-4b8a-9d3e-5a1f2e3d4c12'
  WHERE UUIDPedidoGeneral = 'c0c0c0c0-0c4d-4b8a-9d3e-5a1f2e3dc003';

INSERT INTO ClientePedido (IDPedido, Nombre, AgregadoPor)
  SELECT IDPedido, 'Cliente 1', 'Empleado' FROM Pedido WHERE UUIDPedidoGeneral LIKE 'c0c0c0c0-%' ORDER BY IDPedido;
INSERT INTO ClientePedido (IDPedido, Nombre, AgregadoPor)
  SELECT IDPedido, 'Cliente 2', 'Gerente' FROM Pedido WHERE UUIDPedidoGeneral = 'c0c0c0c0-0c4d-4b8a-9d3e-5a1f2e3dc002';

-- dishes: (folio, client, dish, name, size, unit price, quantity, add-ons, notes, glass/bottle, course, mixer)
INSERT INTO PlatilloPedido (IDCliente, IDPlatillo, Nombre, Tamano, Precio, Cantidad, Complementos, Indicaciones,
    Presentacion, Tiempo, Mezclador)
  SELECT c.IDCliente, d.IDPlatillo, d.Nombre, d.Tamano, d.Precio, d.Cantidad, d.Complementos, d.Indicaciones,
      d.Presentacion, d.Tiempo, d.Mezclador
  FROM (VALUES
    ('C-1001', 'Cliente 1', 'plat-hamburguesa', 'Hamburguesa', 'Doble', 120.00, 1,
        '[["1","plat-hamburguesa","","","Queso extra","Porcion","complemento.png","15.00"]]', '', '', '', ''),
    ('C-1001', 'Cliente 1', 'plat-refresco', 'Refresco', 'Lata', 25.00, 2, '[]', '', '', '', ''),
    ('C-1002', 'Cliente 1', 'plat-pastor', 'Tacos al pastor', 'Orden', 60.00, 2, '[]', 'Sin cebolla', '', 'Primer', ''),
    ('C-1002', 'Cliente 2', 'plat-tequila', 'Tequila', 'Reposado', 70.00, 1, '[]', '', 'Copa', '', '2'),
    ('C-1003', 'Cliente 1', 'plat-hamburguesa', 'Hamburguesa', 'Sencilla', 85.00, 1, '[]', '', '', '', ''),
    ('C-0999', 'Cliente 1', 'plat-pastor', 'Tacos al pastor', 'Orden', 60.00, 1, '[]', '', '', '', ''),
    ('C-1004', 'Cliente 1', 'plat-refresco', 'Refresco', 'Lata', 25.00, 1, '[]', '', '', '', '')
  ) AS d (Folio, Cliente, IDPlatillo, Nombre, Tamano, Precio, Cantidad, Complementos, Indicaciones, Presentacion, Tiempo,
      Mezclador)
  JOIN Pedido p ON p.Folio = d.Folio AND p.UUIDPedidoGeneral LIKE 'c0c0c0c0-%'
  JOIN ClientePedido c ON c.IDPedido = p.IDPedido AND c.Nombre = d.Cliente
  ORDER BY p.IDPedido, c.IDCliente;

-- payments: subtotal from the dishes above; C-1002 with a 10 % tip and an invoice
INSERT INTO Pago (IDPedido, MedioPago, Subtotal, Propina, PropinaPorcentaje, Total, Efectivo, Credito, Factura, RazonSocial,
    RFC, Correo, Telefono)
  SELECT p.IDPedido, d.MedioPago, d.Subtotal, d.Propina, d.PropinaPorcentaje, d.Subtotal + d.Propina, d.Efectivo,
      d.Credito, d.Factura, d.RazonSocial, d.RFC, d.Correo, d.Telefono
  FROM (VALUES
    ('C-1001', 'Efectivo', 185.00, 0.00, 0.00, 185.00, 0.00, 'No', '', '', '', ''),
    ('C-1002', 'Tarjeta de Crédito', 190.00, 19.00, 10.00, 0.00, 209.00, 'Factura Solicitada', 'Comercial Demo SA de CV',
        'CDE010101AB1', 'facturas@cliente.example', '5512345678'),
    ('C-1003', 'Efectivo', 85.00, 0.00, 0.00, 85.00, 0.00, 'No', '', '', '', ''),
    ('C-0999', 'Efectivo', 60.00, 0.00, 0.00, 60.00, 0.00, 'No', '', '', '', ''),
    ('C-1004', 'Efectivo', 25.00, 0.00, 0.00, 25.00, 0.00, 'No', '', '', '', '')
  ) AS d (Folio, MedioPago, Subtotal, Propina, PropinaPorcentaje, Efectivo, Credito, Factura, RazonSocial, RFC, Correo,
      Telefono)
  JOIN Pedido p ON p.Folio = d.Folio AND p.UUIDPedidoGeneral LIKE 'c0c0c0c0-%';
