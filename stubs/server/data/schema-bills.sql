-- Bills area (table bills: close, split, cash desk, discounts, deleted dishes, client names, chat): columns added to the
-- core order tables and the area's own tables. Columns are added IF NOT EXISTS, as other areas may add the same ones.

-- The password a manager types to authorize discounts and deleted dishes ('' authorizes nothing).
ALTER TABLE Empleado ADD COLUMN IF NOT EXISTS ClaveAutorizacion VARCHAR(40) DEFAULT '' NOT NULL;

-- A table's client: the app's id for it (UUIDPedido), sex and age, and its own payment when the bill is split.
ALTER TABLE ClientePedido ADD COLUMN IF NOT EXISTS UUIDPedido VARCHAR(36);
ALTER TABLE ClientePedido ADD COLUMN IF NOT EXISTS Sexo VARCHAR(20) DEFAULT '' NOT NULL;
ALTER TABLE ClientePedido ADD COLUMN IF NOT EXISTS Edad VARCHAR(20) DEFAULT '' NOT NULL;
ALTER TABLE ClientePedido ADD COLUMN IF NOT EXISTS Estatus VARCHAR(20) DEFAULT 'Abierto' NOT NULL; -- 'Cerrado': paid
ALTER TABLE ClientePedido ADD COLUMN IF NOT EXISTS MedioPago VARCHAR(40) DEFAULT '' NOT NULL;
ALTER TABLE ClientePedido ADD COLUMN IF NOT EXISTS Propina DECIMAL(10,2) DEFAULT 0 NOT NULL;
ALTER TABLE ClientePedido ADD COLUMN IF NOT EXISTS Pagado DECIMAL(10,2) DEFAULT 0 NOT NULL;     -- its dishes + tip
ALTER TABLE ClientePedido ADD COLUMN IF NOT EXISTS Facturado DECIMAL(10,2) DEFAULT 0 NOT NULL;  -- amount to invoice
ALTER TABLE ClientePedido ADD COLUMN IF NOT EXISTS RazonSocial VARCHAR(120) DEFAULT '' NOT NULL;
ALTER TABLE ClientePedido ADD COLUMN IF NOT EXISTS RFC VARCHAR(13) DEFAULT '' NOT NULL;
ALTER TABLE ClientePedido ADD COLUMN IF NOT EXISTS Correo VARCHAR(80) DEFAULT '' NOT NULL;
ALTER TABLE ClientePedido ADD COLUMN IF NOT EXISTS Telefono VARCHAR(20) DEFAULT '' NOT NULL;

-- A dish's discount per unit (an amount, or DescuentoPorcentaje percent of its price), who authorized it and why.
ALTER TABLE PlatilloPedido ADD COLUMN IF NOT EXISTS Descuento DECIMAL(10,2) DEFAULT 0 NOT NULL;
ALTER TABLE PlatilloPedido ADD COLUMN IF NOT EXISTS DescuentoPorcentaje DECIMAL(5,2);             -- NULL: an amount
ALTER TABLE PlatilloPedido ADD COLUMN IF NOT EXISTS MotivoDescuento VARCHAR(200) DEFAULT '' NOT NULL;
ALTER TABLE PlatilloPedido ADD COLUMN IF NOT EXISTS AutorizaDescuento VARCHAR(36) DEFAULT '' NOT NULL;

-- The bill's discount: who authorized it and why; the invoice asked at its close (as the completed orders read it).
ALTER TABLE Pago ADD COLUMN IF NOT EXISTS AutorizaDescuento VARCHAR(36) DEFAULT '' NOT NULL;
ALTER TABLE Pago ADD COLUMN IF NOT EXISTS MotivoDescuento VARCHAR(200) DEFAULT '' NOT NULL;
ALTER TABLE Pago ADD COLUMN IF NOT EXISTS Factura VARCHAR(40) DEFAULT 'No' NOT NULL; -- 'Factura Solicitada', 'Solicitar Despues', 'No'
ALTER TABLE Pago ADD COLUMN IF NOT EXISTS RazonSocial VARCHAR(120) DEFAULT '' NOT NULL;
ALTER TABLE Pago ADD COLUMN IF NOT EXISTS RFC VARCHAR(13) DEFAULT '' NOT NULL;
ALTER TABLE Pago ADD COLUMN IF NOT EXISTS Correo VARCHAR(80) DEFAULT '' NOT NULL;
ALTER TABLE Pago ADD COLUMN IF NOT EXISTS Telefono VARCHAR(20) DEFAULT '' NOT NULL;

-- A bill sent to the cash desk with its combined payment; the cash desk closes it (CerrandoPedidoPagadoAndroidM.php).
CREATE TABLE EnvioCaja (
  IDEnvio         INT AUTO_INCREMENT PRIMARY KEY,
  IDPedido        INT NOT NULL REFERENCES Pedido(IDPedido),
  Subtotal        DECIMAL(10,2) NOT NULL,         -- the open clients' dishes
  Descuento       DECIMAL(10,2) NOT NULL,
  DescuentoPorcentaje DECIMAL(5,2) NOT NULL,
  Propina         DECIMAL(10,2) NOT NULL,
  PropinaPorcentaje   DECIMAL(5,2) NOT NULL,
  Total           DECIMAL(10,2) NOT NULL,         -- Subtotal - Descuento + Propina
  Efectivo        DECIMAL(10,2) NOT NULL,
  Credito         DECIMAL(10,2) NOT NULL,
  Debito          DECIMAL(10,2) NOT NULL,
  AmericanExpress DECIMAL(10,2) NOT NULL,
  Pagos           VARCHAR(4000) NOT NULL,         -- the partial payments as the app lists them
  Factura         VARCHAR(1000) NOT NULL,         -- [name, RFC, régimen, postal code, phone, email], or []
  AutorizaDescuento VARCHAR(36) NOT NULL,
  MotivoDescuento VARCHAR(200) NOT NULL,
  Fecha           TIMESTAMP DEFAULT CURRENT_TIMESTAMP NOT NULL
);

-- Units of a dish taken off an order.
CREATE TABLE PlatilloEliminado (
  ID               INT AUTO_INCREMENT PRIMARY KEY,
  IDPlatilloPedido INT NOT NULL,
  Nombre           VARCHAR(80) NOT NULL,
  Cantidad         INT NOT NULL,
  Motivo           VARCHAR(200) NOT NULL,
  Autoriza         VARCHAR(36) NOT NULL,           -- UUIDEmpleado of the manager
  FechaApp         VARCHAR(20) NOT NULL,           -- the device's time, dd-MM-yyyy HH:mm:ss
  Fecha            TIMESTAMP DEFAULT CURRENT_TIMESTAMP NOT NULL
);

-- The order chat: per client (UUIDPedido) of an order; Tipo 'Cliente' (from the client) or 'Mesero'.
CREATE TABLE MensajePedido (
  ID                INT AUTO_INCREMENT PRIMARY KEY,
  UUIDPedidoGeneral VARCHAR(36) NOT NULL,
  UUIDPedido        VARCHAR(36) NOT NULL,
  UUIDMesa          VARCHAR(36) DEFAULT '' NOT NULL,
  UUIDRestaurante   VARCHAR(36) NOT NULL,
  UUIDEmpleado      VARCHAR(36) DEFAULT '' NOT NULL,
  NombreEmpleado    VARCHAR(80) DEFAULT '' NOT NULL,
  NombreUsuario     VARCHAR(80) DEFAULT '' NOT NULL, -- the client's name
  Mensaje           VARCHAR(1000) NOT NULL,
  MensajeTraducido  VARCHAR(1000) NOT NULL,
  Tipo              VARCHAR(20) NOT NULL,
  Fecha             TIMESTAMP DEFAULT CURRENT_TIMESTAMP NOT NULL
);
