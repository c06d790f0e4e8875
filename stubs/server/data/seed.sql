-- Core seed of the replacement backend: one restaurant and branch, a waiter and a manager, a small catalogue, tables.
-- Sign in: mesero1 / mesero123 (PIN 1111) or gerente1 / gerente123 (PIN 2222).

INSERT INTO VersionApp (Version, DescargarAPK, TiendaApp) VALUES ('1.0', 'No', 'Si');

INSERT INTO Empresa (IDEmpresa, Nombre) VALUES (1, 'Restaurante Demo');

INSERT INTO Restaurante (IDRestaurante, IDEmpresa, UUIDRestaurante, NombreSucursal, LatSucursal, LongSucursal,
    FechaPlatillos, FechaMenus, ActivarPropinas, ActivarImagenes, ActivarEfectivo, ComidaRapida)
  VALUES (1, 1, '6f1c2b7e-0c4d-4b8a-9d3e-5a1f2e3d4c01', 'Sucursal Centro', '19.4326', '-99.1332',
    '2024-01-05 10:00:00', '2024-01-05 10:00:00', 'Si', 'Si', 'Si', 'Si');

INSERT INTO Empleado (IDEmpleado, UUIDEmpleado, UUIDRestaurante, Nombre, Correo, Usuario, Password, PIN, TipoUsuario,
    ActivarImpresoraPersonal)
  VALUES (1, '6f1c2b7e-0c4d-4b8a-9d3e-5a1f2e3d4c11', '6f1c2b7e-0c4d-4b8a-9d3e-5a1f2e3d4c01', 'Juan Mesero',
    'mesero1@restaurante.example', 'mesero1', 'mesero123', '1111', 'Mesero', 'Si'),
         (2, '6f1c2b7e-0c4d-4b8a-9d3e-5a1f2e3d4c12', '6f1c2b7e-0c4d-4b8a-9d3e-5a1f2e3d4c01', 'Ana Gerente',
    'gerente1@restaurante.example', 'gerente1', 'gerente123', '2222', 'Gerente', 'No');

INSERT INTO Menu (ID, IDMenu, IDPadre, UUIDRestaurante, Titulo, Imagen, Color) VALUES
  (1, 'menu-comidas', 'Madre',        '6f1c2b7e-0c4d-4b8a-9d3e-5a1f2e3d4c01', 'Comidas', 'comidas.png', '#FFCDD2'),
  (2, 'menu-bebidas', 'Madre',        '6f1c2b7e-0c4d-4b8a-9d3e-5a1f2e3d4c01', 'Bebidas', 'bebidas.png', '#BBDEFB'),
  (3, 'menu-tacos',   'menu-comidas', '6f1c2b7e-0c4d-4b8a-9d3e-5a1f2e3d4c01', 'Tacos',   'tacos.png',   '#FFE0B2');

INSERT INTO Platillo (ID, IDPlatillo, IDMenu, UUIDRestaurante, Nombre, Descripcion, Imagen, Tipo, Botella, Copa,
    TipoBebida, Termino, Color) VALUES
  (1, 'plat-hamburguesa', 'menu-comidas', '6f1c2b7e-0c4d-4b8a-9d3e-5a1f2e3d4c01', 'Hamburguesa',
      'Carne de res, lechuga y tomate', 'hamburguesa.png', 'Alimento', '', '', '', 'Si', '#FFF3E0'),
  (2, 'plat-pastor', 'menu-tacos', '6f1c2b7e-0c4d-4b8a-9d3e-5a1f2e3d4c01', 'Tacos al pastor',
      'Orden de cuatro tacos', 'pastor.png', 'Alimento', '', '', '', 'No', '#FFF8E1'),
  (3, 'plat-refresco', 'menu-bebidas', '6f1c2b7e-0c4d-4b8a-9d3e-5a1f2e3d4c01', 'Refresco',
      'Lata de 355 ml', 'refresco.png', 'Bebida', '', '', 'Refresco', 'No', '#E3F2FD'),
  (4, 'plat-tequila', 'menu-bebidas', '6f1c2b7e-0c4d-4b8a-9d3e-5a1f2e3d4c01', 'Tequila',
      'Tequila reposado', 'tequila.png', 'Bebida', 'Activo', 'Activo', 'Destilados', 'No', '#E8F5E9');

INSERT INTO TamanoPlatillo (ID, IDPlatillo, Precio, Nombre) VALUES
  (1, 'plat-hamburguesa', 85.00, 'Sencilla'),
  (2, 'plat-hamburguesa', 120.00, 'Doble'),
  (3, 'plat-pastor', 60.00, 'Orden'),
  (4, 'plat-refresco', 25.00, 'Lata'),
  (5, 'plat-tequila', 70.00, 'Reposado');

INSERT INTO Complemento (ID, IDPlatillo, Nombre, Descripcion, Imagen, Precio) VALUES
  (1, 'plat-hamburguesa', 'Queso extra', 'Porcion', 'complemento.png', 15.00),
  (2, 'plat-hamburguesa', 'Tocino', 'Porcion', 'complemento.png', 20.00);

INSERT INTO UsuarioFusion (ID, UUIDUsuarioFusion, UUIDRestaurante, Nombre) VALUES
  (1, '6f1c2b7e-0c4d-4b8a-9d3e-5a1f2e3d4c31', '6f1c2b7e-0c4d-4b8a-9d3e-5a1f2e3d4c01', 'Chef Invitado'),
  (2, '6f1c2b7e-0c4d-4b8a-9d3e-5a1f2e3d4c32', '6f1c2b7e-0c4d-4b8a-9d3e-5a1f2e3d4c01', 'Chef de Casa');

INSERT INTO Mesa (IDMesa, UUIDMesa, UUIDRestaurante, NumeroMesa, Capacidad, Estatus, UUIDEmpleado, Zona) VALUES
  (1, '6f1c2b7e-0c4d-4b8a-9d3e-5a1f2e3d4c21', '6f1c2b7e-0c4d-4b8a-9d3e-5a1f2e3d4c01', 1, 4, '1',
      '6f1c2b7e-0c4d-4b8a-9d3e-5a1f2e3d4c11', 'Salon'),
  (2, '6f1c2b7e-0c4d-4b8a-9d3e-5a1f2e3d4c22', '6f1c2b7e-0c4d-4b8a-9d3e-5a1f2e3d4c01', 2, 4, '1', '', 'Salon'),
  (3, '6f1c2b7e-0c4d-4b8a-9d3e-5a1f2e3d4c23', '6f1c2b7e-0c4d-4b8a-9d3e-5a1f2e3d4c01', 3, 6, '1', '', 'Terraza');
