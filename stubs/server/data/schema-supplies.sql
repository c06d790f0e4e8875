-- Supplies (Insumos): providers, their categories and products; supply orders, their lines, a provider's comments,
-- and the deliveries received with two signatures (spec/insumos.md). The screens call a product "IDProducto:<id>".

CREATE TABLE Proveedor (
  IDProveedor     INT PRIMARY KEY,                 -- the app's IDDistribuidor
  UUIDRestaurante VARCHAR(36) NOT NULL,
  Nombre          VARCHAR(80) NOT NULL
);

CREATE TABLE CategoriaInsumo (
  IDCategoria     INT PRIMARY KEY,
  UUIDRestaurante VARCHAR(36) NOT NULL,
  Nombre          VARCHAR(80) NOT NULL
);

-- Names and units hold no ',' '[' ']': the reception passes them round as list text.
CREATE TABLE ProductoInsumo (
  IDProducto  INT PRIMARY KEY,
  IDCategoria INT NOT NULL REFERENCES CategoriaInsumo(IDCategoria),
  IDProveedor INT NOT NULL REFERENCES Proveedor(IDProveedor),
  Nombre      VARCHAR(80) NOT NULL,
  Unidad      VARCHAR(20) NOT NULL,
  Precio      INT NOT NULL,                        -- whole pesos per unit (the screens parseInt it)
  Imagen      VARCHAR(80) DEFAULT '' NOT NULL,
  Existencia  DECIMAL(10,2) DEFAULT 0 NOT NULL     -- stock the branch holds
);

CREATE TABLE PedidoInsumo (
  IDPedido          INT AUTO_INCREMENT PRIMARY KEY, -- also the order number shown
  UUIDRestaurante   VARCHAR(36) NOT NULL,
  IDUsuario         VARCHAR(20) DEFAULT '' NOT NULL,
  NombreUsuario     VARCHAR(80) NOT NULL,
  Estatus           VARCHAR(20) DEFAULT 'En Autorizacion' NOT NULL, -- 'En Autorizacion', 'Autorizado', 'Entregado'
  Comentarios       VARCHAR(400) DEFAULT '' NOT NULL,
  CorreosAutorizacion INT DEFAULT 1 NOT NULL,      -- authorization mails sent (ReenvioCorreo adds one)
  IDPedidoOrigen    INT,                           -- a back order: the order whose shortfalls it orders again
  BackOrderGenerada VARCHAR(1) DEFAULT '0' NOT NULL, -- '1' once this order's back order was generated
  Fecha             TIMESTAMP DEFAULT CURRENT_TIMESTAMP NOT NULL
);

CREATE TABLE PedidoInsumoDetalle (
  IDDetalle     INT AUTO_INCREMENT PRIMARY KEY,    -- the line id the screens send back (IDSEnvio)
  IDPedido      INT NOT NULL REFERENCES PedidoInsumo(IDPedido),
  IDProducto    INT NOT NULL REFERENCES ProductoInsumo(IDProducto),
  Cantidad      INT NOT NULL,
  Precio        INT NOT NULL,                      -- unit price when ordered
  Inventario    VARCHAR(20) DEFAULT '' NOT NULL,   -- the user's own count when ordering
  Observaciones VARCHAR(200) DEFAULT '' NOT NULL,
  Estatus       VARCHAR(20) DEFAULT 'Pendiente' NOT NULL, -- 'Pendiente', 'Confirmado' (by the provider), 'Entregado'
  ComentarioRechazo VARCHAR(200)                   -- the provider's reason for turning the line down, NULL none
);

-- Comments on one provider's part of an order (GuardaCambiosPedidoEdicion.php).
CREATE TABLE ComentarioPedidoInsumo (
  ID            INT AUTO_INCREMENT PRIMARY KEY,
  IDPedido      INT NOT NULL REFERENCES PedidoInsumo(IDPedido),
  IDProveedor   INT NOT NULL,
  NombreUsuario VARCHAR(80) NOT NULL,
  Comentarios   VARCHAR(400) NOT NULL,
  Fecha         TIMESTAMP DEFAULT CURRENT_TIMESTAMP NOT NULL
);

-- A delivery received: who handed it over and who received it, each with the Base64 PNG of the signature.
CREATE TABLE RecepcionInsumo (
  IDRecepcion   INT AUTO_INCREMENT PRIMARY KEY,
  IDPedido      INT NOT NULL REFERENCES PedidoInsumo(IDPedido),
  Comentarios   VARCHAR(400) DEFAULT '' NOT NULL,
  NombreEntrega VARCHAR(80),
  FirmaEntrega  CLOB,
  NombreRecibe  VARCHAR(80),
  FirmaRecibe   CLOB,
  Fecha         TIMESTAMP DEFAULT CURRENT_TIMESTAMP NOT NULL
);

CREATE TABLE RecepcionInsumoDetalle (
  ID            INT AUTO_INCREMENT PRIMARY KEY,
  IDRecepcion   INT NOT NULL REFERENCES RecepcionInsumo(IDRecepcion),
  IDDetalle     INT,                               -- the order line; NULL for a product that came unordered
  IDProducto    INT NOT NULL REFERENCES ProductoInsumo(IDProducto),
  Cantidad      INT NOT NULL,
  Inventario    VARCHAR(20) DEFAULT '' NOT NULL,
  Estatus       VARCHAR(20) NOT NULL,              -- 'Entregado', 'BackOrder' (missing), 'NuevoLlegoMas' (excess), 'Nuevo'
  Observaciones VARCHAR(200) DEFAULT '' NOT NULL
);
