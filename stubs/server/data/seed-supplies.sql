-- Supplies seed: two providers, three categories and their products for the branch; order 1 authorized and confirmed
-- by the providers, awaiting delivery; order 2 delivered two litres of oil short (its back order not generated yet);
-- order 3 awaiting authorization, its one line turned down by the provider.

INSERT INTO Proveedor (IDProveedor, UUIDRestaurante, Nombre) VALUES
  (1, '6f1c2b7e-0c4d-4b8a-9d3e-5a1f2e3d4c01', 'Abarrotes del Centro'),
  (2, '6f1c2b7e-0c4d-4b8a-9d3e-5a1f2e3d4c01', 'Carnes Selectas');

INSERT INTO CategoriaInsumo (IDCategoria, UUIDRestaurante, Nombre) VALUES
  (1, '6f1c2b7e-0c4d-4b8a-9d3e-5a1f2e3d4c01', 'Abarrotes'),
  (2, '6f1c2b7e-0c4d-4b8a-9d3e-5a1f2e3d4c01', 'Carnes'),
  (3, '6f1c2b7e-0c4d-4b8a-9d3e-5a1f2e3d4c01', 'Bebidas');

INSERT INTO ProductoInsumo (IDProducto, IDCategoria, IDProveedor, Nombre, Unidad, Precio, Imagen, Existencia) VALUES
  (1, 1, 1, 'Arroz', 'kg', 25, 'arroz.png', 10),
  (2, 1, 1, 'Frijol', 'kg', 30, 'frijol.png', 8),
  (3, 1, 1, 'Aceite', 'litro', 45, 'aceite.png', 5),
  (4, 2, 2, 'Carne de res', 'kg', 180, 'res.png', 12),
  (5, 2, 2, 'Pollo', 'kg', 90, 'pollo.png', 15),
  (6, 3, 1, 'Refresco de cola', 'caja', 220, 'refresco.png', 4),
  (7, 2, 2, 'Chorizo', 'kg', 120, 'chorizo.png', 3);

INSERT INTO PedidoInsumo (IDPedido, UUIDRestaurante, IDUsuario, NombreUsuario, Estatus, Fecha) VALUES
  (1, '6f1c2b7e-0c4d-4b8a-9d3e-5a1f2e3d4c01', '1', 'Juan Mesero', 'Autorizado', '2024-01-08 09:30:00'),
  (2, '6f1c2b7e-0c4d-4b8a-9d3e-5a1f2e3d4c01', '1', 'Juan Mesero', 'Entregado', '2024-01-06 11:00:00'),
  (3, '6f1c2b7e-0c4d-4b8a-9d3e-5a1f2e3d4c01', '1', 'Juan Mesero', 'En Autorizacion', '2024-01-09 08:45:00');
ALTER TABLE PedidoInsumo ALTER COLUMN IDPedido RESTART WITH 4;

INSERT INTO PedidoInsumoDetalle (IDDetalle, IDPedido, IDProducto, Cantidad, Precio, Inventario, Estatus) VALUES
  (1, 1, 4, 10, 180, '2', 'Confirmado'),
  (2, 1, 5, 6, 90, '3', 'Confirmado'),
  (3, 1, 1, 5, 25, '4', 'Confirmado'),
  (4, 2, 2, 4, 30, '1', 'Entregado'),
  (5, 2, 3, 6, 45, '0', 'Entregado');
INSERT INTO PedidoInsumoDetalle (IDDetalle, IDPedido, IDProducto, Cantidad, Precio, Inventario, Estatus, ComentarioRechazo)
  VALUES (6, 3, 6, 2, 220, '1', 'Pendiente', 'Sin existencia hasta el lunes');
ALTER TABLE PedidoInsumoDetalle ALTER COLUMN IDDetalle RESTART WITH 7;

INSERT INTO RecepcionInsumo (IDRecepcion, IDPedido, Comentarios, NombreEntrega, NombreRecibe, Fecha) VALUES
  (1, 2, 'Faltaron dos litros de aceite', 'Pedro Repartidor', 'Juan Mesero', '2024-01-07 10:15:00');
ALTER TABLE RecepcionInsumo ALTER COLUMN IDRecepcion RESTART WITH 2;

INSERT INTO RecepcionInsumoDetalle (ID, IDRecepcion, IDDetalle, IDProducto, Cantidad, Inventario, Estatus) VALUES
  (1, 1, 4, 2, 4, '8', 'Entregado'),
  (2, 1, 5, 3, 4, '5', 'Entregado'),
  (3, 1, 5, 3, 2, '5', 'BackOrder');
ALTER TABLE RecepcionInsumoDetalle ALTER COLUMN ID RESTART WITH 4;
