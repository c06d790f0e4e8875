-- Bills area seed: table 1 has an open order (folio M-0001) of two clients, 340.00 of dishes in all (Cliente 1 150.00,
-- Cliente 2 190.00), and a chat message from Cliente 1. The manager gerente1 authorizes discounts and deleted dishes
-- with the password 4321.

UPDATE Empleado SET ClaveAutorizacion = '4321' WHERE Usuario = 'gerente1';

INSERT INTO Pedido (UUIDPedidoGeneral, UUIDRestaurante, UUIDMesero, UUIDMesa, Tipo, Folio)
  VALUES ('6f1c2b7e-0c4d-4b8a-9d3e-5a1f2e3d5b01', '6f1c2b7e-0c4d-4b8a-9d3e-5a1f2e3d4c01',
    '6f1c2b7e-0c4d-4b8a-9d3e-5a1f2e3d4c11', '6f1c2b7e-0c4d-4b8a-9d3e-5a1f2e3d4c21', 'Mesa', 'M-0001');

INSERT INTO ClientePedido (IDPedido, Nombre, UUIDPedido, Sexo, Edad)
  SELECT IDPedido, 'Cliente 1', '6f1c2b7e-0c4d-4b8a-9d3e-5a1f2e3d5b11', 'Masculino', '31-40' FROM Pedido
  WHERE UUIDPedidoGeneral = '6f1c2b7e-0c4d-4b8a-9d3e-5a1f2e3d5b01';
INSERT INTO ClientePedido (IDPedido, Nombre, UUIDPedido, Sexo, Edad)
  SELECT IDPedido, 'Cliente 2', '6f1c2b7e-0c4d-4b8a-9d3e-5a1f2e3d5b12', 'Femenino', '21-30' FROM Pedido
  WHERE UUIDPedidoGeneral = '6f1c2b7e-0c4d-4b8a-9d3e-5a1f2e3d5b01';

-- Cliente 1: a single burger with extra cheese (85 + 15) and two sodas (2 x 25).
INSERT INTO PlatilloPedido (IDCliente, IDPlatillo, Nombre, Tamano, Precio, Cantidad, Complementos, Termino)
  SELECT IDCliente, 'plat-hamburguesa', 'Hamburguesa', 'Sencilla', 85.00, 1,
    '[["1","plat-hamburguesa","","","Queso extra","Porcion","complemento.png","15.00"]]', 'Medio'
  FROM ClientePedido WHERE UUIDPedido = '6f1c2b7e-0c4d-4b8a-9d3e-5a1f2e3d5b11';
INSERT INTO PlatilloPedido (IDCliente, IDPlatillo, Nombre, Tamano, Precio, Cantidad)
  SELECT IDCliente, 'plat-refresco', 'Refresco', 'Lata', 25.00, 2
  FROM ClientePedido WHERE UUIDPedido = '6f1c2b7e-0c4d-4b8a-9d3e-5a1f2e3d5b11';
-- Cliente 2: two orders of tacos (2 x 60) and a glass of tequila (70).
INSERT INTO PlatilloPedido (IDCliente, IDPlatillo, Nombre, Tamano, Precio, Cantidad)
  SELECT IDCliente, 'plat-pastor', 'Tacos al pastor', 'Orden', 60.00, 2
  FROM ClientePedido WHERE UUIDPedido = '6f1c2b7e-0c4d-4b8a-9d3e-5a1f2e3d5b12';
INSERT INTO PlatilloPedido (IDCliente, IDPlatillo, Nombre, Tamano, Precio, Cantidad, Presentacion)
  SELECT IDCliente, 'plat-tequila', 'Tequila', 'Reposado', 70.00, 1, 'Copa'
  FROM ClientePedido WHERE UUIDPedido = '6f1c2b7e-0c4d-4b8a-9d3e-5a1f2e3d5b12';

INSERT INTO MensajePedido (UUIDPedidoGeneral, UUIDPedido, UUIDMesa, UUIDRestaurante, NombreUsuario, Mensaje,
    MensajeTraducido, Tipo)
  VALUES ('6f1c2b7e-0c4d-4b8a-9d3e-5a1f2e3d5b01', '6f1c2b7e-0c4d-4b8a-9d3e-5a1f2e3d5b11',
    '6f1c2b7e-0c4d-4b8a-9d3e-5a1f2e3d4c21', '6f1c2b7e-0c4d-4b8a-9d3e-5a1f2e3d4c01', 'Cliente 1',
    'Sin cebolla, por favor', 'Sin cebolla, por favor', 'Cliente');
