-- Core schema of the replacement backend (H2, in memory). Areas add their own schema-<area>.sql (new tables, or
-- ALTER TABLE ... ADD COLUMN here) and seed-<area>.sql; Backend runs schema.sql, schema-*.sql, seed.sql, seed-*.sql.
-- Flags are 'Si'/'No' texts, as the app compares them with equals("Si").

-- App version: a sign-in with an older ValorVersion gets ["Vieja", "", "", DescargarAPK, TiendaApp].
CREATE TABLE VersionApp (
  Version     VARCHAR(20) NOT NULL,
  DescargarAPK VARCHAR(2) DEFAULT 'No' NOT NULL,  -- "Si": the app downloads the APK
  TiendaApp   VARCHAR(2) DEFAULT 'No' NOT NULL    -- "Si": the app opens the store (checked first)
);

-- The restaurant (company) and its branch; the app's UUIDRestaurante names the branch.
CREATE TABLE Empresa (
  IDEmpresa INT PRIMARY KEY,
  Nombre    VARCHAR(80) NOT NULL
);

-- Branch-wide settings of the sign-in USER array (index in brackets, see spec/core.md).
CREATE TABLE Restaurante (
  IDRestaurante   INT PRIMARY KEY,
  IDEmpresa       INT NOT NULL REFERENCES Empresa(IDEmpresa),
  UUIDRestaurante VARCHAR(36) NOT NULL UNIQUE,   -- [5]
  NombreSucursal  VARCHAR(80) NOT NULL,          -- [14]
  LatSucursal     VARCHAR(20) DEFAULT '' NOT NULL, -- [19]
  LongSucursal    VARCHAR(20) DEFAULT '' NOT NULL, -- [20]
  FechaPlatillos  VARCHAR(20) NOT NULL,          -- FECHA_JP: date of the dish catalogue
  FechaMenus      VARCHAR(20) NOT NULL,          -- FECHA_JM: date of the menu folders
  ActivarFacturacion      VARCHAR(2) DEFAULT 'No' NOT NULL, -- [6]
  ActivarPropinas         VARCHAR(2) DEFAULT 'No' NOT NULL, -- [7]
  Tiempo                  VARCHAR(2) DEFAULT 'No' NOT NULL, -- [10] ask the serving time of food
  ActivarImagenes         VARCHAR(2) DEFAULT 'No' NOT NULL, -- [15]
  Comisariato             VARCHAR(2) DEFAULT 'No' NOT NULL, -- [16]
  Puntodeventa            VARCHAR(2) DEFAULT 'No' NOT NULL, -- [17]
  Puntodeestacion         VARCHAR(2) DEFAULT 'No' NOT NULL, -- [18]
  Mesasvariables          VARCHAR(2) DEFAULT 'No' NOT NULL, -- [21]
  IdiomaHotel             VARCHAR(2) DEFAULT 'No' NOT NULL, -- [22]
  ActivarMenusSinOrdenar  VARCHAR(2) DEFAULT 'No' NOT NULL, -- [23]
  PagodeClientes          VARCHAR(2) DEFAULT 'No' NOT NULL, -- [25]
  Facturar                VARCHAR(2) DEFAULT 'No' NOT NULL, -- [26]
  ActivarImpresoraWifi    VARCHAR(2) DEFAULT 'No' NOT NULL, -- [28]
  ActivarNumeroHabitacion VARCHAR(2) DEFAULT 'No' NOT NULL, -- [29]
  VentaSimple             VARCHAR(2) DEFAULT 'No' NOT NULL, -- [30]
  ActivarQr               VARCHAR(2) DEFAULT 'No' NOT NULL, -- [31]
  ParcheNetPay            VARCHAR(2) DEFAULT 'No' NOT NULL, -- [32] "Si" keeps the app from opening its main screen
  CerrarCuentaNetPay      VARCHAR(2) DEFAULT 'No' NOT NULL, -- [33]
  ActivarVerEcommerce     VARCHAR(2) DEFAULT 'No' NOT NULL, -- [34]
  CerrarCuentaGetNet      VARCHAR(2) DEFAULT 'No' NOT NULL, -- [35]
  Proveedores             VARCHAR(2) DEFAULT 'No' NOT NULL, -- [36]
  Inventario              VARCHAR(2) DEFAULT 'No' NOT NULL, -- [37]
  ActivarEfectivo         VARCHAR(2) DEFAULT 'No' NOT NULL, -- [38]
  ExchangeInput           VARCHAR(60) DEFAULT '' NOT NULL,  -- [40]
  ColaRabbitMQ            VARCHAR(60) DEFAULT '' NOT NULL,  -- [41]
  ActivarLoginNumerico    VARCHAR(2) DEFAULT 'No' NOT NULL, -- [42]
  ComidaRapida            VARCHAR(2) DEFAULT 'No' NOT NULL, -- [43] fast-food mode
  ImpresionDoble          VARCHAR(2) DEFAULT 'No' NOT NULL, -- [44]
  SinImpresion            VARCHAR(2) DEFAULT 'No' NOT NULL  -- [45]
);

-- Employees with their own USER-array settings. Passwords and PINs are plain text, as the app keeps them.
CREATE TABLE Empleado (
  IDEmpleado      INT PRIMARY KEY,                 -- [1] IDusuario
  UUIDEmpleado    VARCHAR(36) NOT NULL UNIQUE,     -- [2]
  UUIDRestaurante VARCHAR(36) NOT NULL REFERENCES Restaurante(UUIDRestaurante),
  Nombre          VARCHAR(80) NOT NULL,            -- [3]
  Correo          VARCHAR(80) DEFAULT '' NOT NULL, -- [4]
  Usuario         VARCHAR(40) NOT NULL UNIQUE,
  Password        VARCHAR(40) NOT NULL,
  PIN             VARCHAR(10) NOT NULL,            -- numeric sign-in, unique within the branch
  TipoUsuario     VARCHAR(20) NOT NULL,            -- [13] 'Mesero' or 'Gerente'
  ActivarEstacionTrabajo      VARCHAR(2) DEFAULT 'No' NOT NULL, -- [8]
  ActivarImpresoraPersonal    VARCHAR(2) DEFAULT 'No' NOT NULL, -- [9] own Bluetooth printer
  NombreImpresoraDefault      VARCHAR(80) DEFAULT '' NOT NULL,  -- [11] set by ActualizarImpresoraDefault.php
  DireccionImpresoraDefault   VARCHAR(40) DEFAULT '' NOT NULL,  -- [12] Bluetooth MAC, same
  PuntodeventaEmpleado        VARCHAR(2) DEFAULT 'No' NOT NULL, -- [24]
  ActivarCerrarCuentaEmpleado VARCHAR(2) DEFAULT 'No' NOT NULL, -- [27]
  ActivarImpresoraZona        VARCHAR(2) DEFAULT 'No' NOT NULL, -- [39]
  UNIQUE (UUIDRestaurante, PIN)
);

-- Catalogue. Ids are texts; a folder whose IDPadre is 'Madre' is at the root.
CREATE TABLE Menu (
  ID              INT PRIMARY KEY,
  IDMenu          VARCHAR(36) NOT NULL UNIQUE,
  IDPadre         VARCHAR(36) NOT NULL,
  UUIDRestaurante VARCHAR(36) NOT NULL,
  Titulo          VARCHAR(80) NOT NULL,
  Imagen          VARCHAR(80) DEFAULT '' NOT NULL, -- served as /restaurante1/imagenesCategorias/Categoria-<Imagen>
  Color           VARCHAR(9) DEFAULT '' NOT NULL   -- tile colour '#RRGGBB' or ''
);

CREATE TABLE Platillo (
  ID              INT PRIMARY KEY,
  IDPlatillo      VARCHAR(36) NOT NULL UNIQUE,
  IDMenu          VARCHAR(36) NOT NULL,            -- folder
  UUIDRestaurante VARCHAR(36) NOT NULL,
  Nombre          VARCHAR(80) NOT NULL,
  Descripcion     VARCHAR(200) DEFAULT '' NOT NULL,
  Imagen          VARCHAR(80) DEFAULT '' NOT NULL,
  Tipo            VARCHAR(20) NOT NULL,            -- 'Alimento' or 'Bebida'
  Botella         VARCHAR(10) DEFAULT '' NOT NULL, -- 'Activo': sold by the bottle
  Copa            VARCHAR(10) DEFAULT '' NOT NULL, -- 'Activo': sold by the glass
  TipoBebida      VARCHAR(20) DEFAULT '' NOT NULL, -- 'Destilados' asks for a mixer, 'Refresco', ...
  Termino         VARCHAR(2) DEFAULT 'No' NOT NULL, -- 'Si': asks for the doneness
  Color           VARCHAR(9) DEFAULT '' NOT NULL
);

-- Sizes of a dish, each with its price; a dish has at least one.
CREATE TABLE TamanoPlatillo (
  ID         INT PRIMARY KEY,
  IDPlatillo VARCHAR(36) NOT NULL REFERENCES Platillo(IDPlatillo),
  Precio     DECIMAL(10,2) NOT NULL,
  Nombre     VARCHAR(40) NOT NULL
);

-- Add-ons a dish offers, charged per unit of the dish.
CREATE TABLE Complemento (
  ID          INT PRIMARY KEY,
  IDPlatillo  VARCHAR(36) NOT NULL REFERENCES Platillo(IDPlatillo),
  Nombre      VARCHAR(80) NOT NULL,
  Descripcion VARCHAR(80) DEFAULT '' NOT NULL,
  Imagen      VARCHAR(80) DEFAULT '' NOT NULL,
  Precio      DECIMAL(10,2) NOT NULL
);

-- Users a "fusion" dish can be assigned to.
CREATE TABLE UsuarioFusion (
  ID                INT PRIMARY KEY,
  UUIDUsuarioFusion VARCHAR(36) NOT NULL UNIQUE,
  UUIDRestaurante   VARCHAR(36) NOT NULL,
  Nombre            VARCHAR(80) NOT NULL
);

CREATE TABLE Mesa (
  IDMesa          INT PRIMARY KEY,
  UUIDMesa        VARCHAR(36) NOT NULL UNIQUE,
  UUIDRestaurante VARCHAR(36) NOT NULL,
  NumeroMesa      INT NOT NULL,
  Capacidad       INT NOT NULL,
  Estatus         VARCHAR(2) DEFAULT '1' NOT NULL,  -- '1' in service, '0' out of service
  UUIDEmpleado    VARCHAR(36) DEFAULT '' NOT NULL,  -- waiter assigned, '' none
  Zona            VARCHAR(40) DEFAULT '' NOT NULL
);

-- Orders. A fast-food sale is a Pedido without a table; a table order has its clients, each with dishes.
CREATE TABLE Pedido (
  IDPedido          INT AUTO_INCREMENT PRIMARY KEY,
  UUIDPedidoGeneral VARCHAR(36) NOT NULL UNIQUE,
  UUIDRestaurante   VARCHAR(36) NOT NULL,
  UUIDMesero        VARCHAR(36) NOT NULL,
  UUIDMesa          VARCHAR(36) DEFAULT '' NOT NULL,  -- '' for fast food
  Tipo              VARCHAR(20) NOT NULL,             -- 'ComidaRapida' or 'Mesa'
  Folio             VARCHAR(20) DEFAULT '' NOT NULL,  -- order/ticket number shown to people
  Estatus           VARCHAR(20) DEFAULT 'Abierto' NOT NULL, -- 'Abierto', 'Cerrado', 'Cancelado'
  Fecha             TIMESTAMP DEFAULT CURRENT_TIMESTAMP NOT NULL,
  FechaCierre       TIMESTAMP
);

CREATE TABLE ClientePedido (
  IDCliente   INT AUTO_INCREMENT PRIMARY KEY,
  IDPedido    INT NOT NULL REFERENCES Pedido(IDPedido),
  Nombre      VARCHAR(60) NOT NULL,                   -- e.g. 'Cliente 1'
  AgregadoPor VARCHAR(20) DEFAULT 'Empleado' NOT NULL -- 'Empleado', 'Gerente' or a client
);

CREATE TABLE PlatilloPedido (
  IDPlatilloPedido INT AUTO_INCREMENT PRIMARY KEY,
  IDCliente    INT NOT NULL REFERENCES ClientePedido(IDCliente),
  IDPlatillo   VARCHAR(36) NOT NULL,                 -- Platillo.IDPlatillo
  Nombre       VARCHAR(80) NOT NULL,
  Tamano       VARCHAR(40) DEFAULT '' NOT NULL,
  Precio       DECIMAL(10,2) NOT NULL,               -- unit price of the size
  Cantidad     INT NOT NULL,
  Complementos VARCHAR(4000) DEFAULT '[]' NOT NULL,  -- JSON array of the chosen add-on rows (price at [7])
  Indicaciones VARCHAR(200) DEFAULT '' NOT NULL,
  Presentacion VARCHAR(10) DEFAULT '' NOT NULL,      -- '', 'Botella', 'Copa'
  Tiempo       VARCHAR(10) DEFAULT '' NOT NULL,      -- '', 'Entrada', 'Primer', 'Segundo', 'Tercer', 'Postre'
  Mezclador    VARCHAR(40) DEFAULT '' NOT NULL,
  Termino      VARCHAR(20) DEFAULT '' NOT NULL
);

-- The payment that closes an order (one per order; a combined payment is split over the method columns).
CREATE TABLE Pago (
  IDPago     INT AUTO_INCREMENT PRIMARY KEY,
  IDPedido   INT NOT NULL UNIQUE REFERENCES Pedido(IDPedido),
  MedioPago  VARCHAR(40) NOT NULL,
  Subtotal   DECIMAL(10,2) NOT NULL,             -- dishes and add-ons
  Descuento  DECIMAL(10,2) DEFAULT 0 NOT NULL,   -- money off
  DescuentoPorcentaje DECIMAL(5,2) DEFAULT 0 NOT NULL,
  Propina    DECIMAL(10,2) DEFAULT 0 NOT NULL,
  PropinaPorcentaje   DECIMAL(5,2) DEFAULT 0 NOT NULL,
  Total      DECIMAL(10,2) NOT NULL,             -- Subtotal - Descuento + Propina
  Efectivo   DECIMAL(10,2) DEFAULT 0 NOT NULL,
  Credito    DECIMAL(10,2) DEFAULT 0 NOT NULL,
  Debito     DECIMAL(10,2) DEFAULT 0 NOT NULL,
  AmericanExpress DECIMAL(10,2) DEFAULT 0 NOT NULL,
  Fecha      TIMESTAMP DEFAULT CURRENT_TIMESTAMP NOT NULL
);

-- Process restarts asked from the settings screen (reinicioProceso.php).
CREATE TABLE ReinicioProceso (
  ID    INT AUTO_INCREMENT PRIMARY KEY,
  Fecha TIMESTAMP DEFAULT CURRENT_TIMESTAMP NOT NULL
);
