-- Completed orders: a payment's invoice data, a cancelled order's reason and authorizer, the invoice links sent, the
-- branch's network ticket printers. Added with IF NOT EXISTS, as other areas' closings may add the same columns.
ALTER TABLE Pago ADD COLUMN IF NOT EXISTS Factura VARCHAR(40) DEFAULT 'No' NOT NULL; -- 'Factura Solicitada' or 'No'
ALTER TABLE Pago ADD COLUMN IF NOT EXISTS RazonSocial VARCHAR(120) DEFAULT '' NOT NULL;
ALTER TABLE Pago ADD COLUMN IF NOT EXISTS RFC VARCHAR(13) DEFAULT '' NOT NULL;
ALTER TABLE Pago ADD COLUMN IF NOT EXISTS Correo VARCHAR(80) DEFAULT '' NOT NULL;
ALTER TABLE Pago ADD COLUMN IF NOT EXISTS Telefono VARCHAR(20) DEFAULT '' NOT NULL;
ALTER TABLE Pedido ADD COLUMN IF NOT EXISTS MotivoCancelacion VARCHAR(200) DEFAULT '' NOT NULL;
ALTER TABLE Pedido ADD COLUMN IF NOT EXISTS UUIDAutorizaCancelacion VARCHAR(36) DEFAULT '' NOT NULL; -- the manager

-- Mails with the self-invoicing link of an order (Generayenvialinkfatura.php), waiting to be sent.
CREATE TABLE EnvioFactura (
  ID                INT AUTO_INCREMENT PRIMARY KEY,
  UUIDPedidoGeneral VARCHAR(36) NOT NULL,
  Correo            VARCHAR(80) NOT NULL,
  Fecha             TIMESTAMP DEFAULT CURRENT_TIMESTAMP NOT NULL
);

-- Network (raw TCP) ticket printers of a branch.
CREATE TABLE ImpresoraRed (
  ID              INT AUTO_INCREMENT PRIMARY KEY,
  UUIDRestaurante VARCHAR(36) NOT NULL,
  IP              VARCHAR(40) NOT NULL,
  Puerto          INT NOT NULL
);
