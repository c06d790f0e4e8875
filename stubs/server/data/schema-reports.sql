-- Reports area: what the report endpoints read beyond the core schema. The invoice columns are the bills
-- area's (added IF NOT EXISTS, so this file stands alone); supplies are the supplies area's ProductoInsumo.
ALTER TABLE Pago ADD COLUMN IF NOT EXISTS Factura VARCHAR(40) DEFAULT 'No' NOT NULL; -- 'Factura Solicitada': invoiced
ALTER TABLE ClientePedido ADD COLUMN IF NOT EXISTS Facturado DECIMAL(10,2) DEFAULT 0 NOT NULL; -- a split bill's invoice

-- What one unit of a dish consumes: Cantidad units of the supply ProductoInsumo.IDProducto.
CREATE TABLE RecetaInsumo (
  ID         INT AUTO_INCREMENT PRIMARY KEY,
  IDPlatillo VARCHAR(36) NOT NULL REFERENCES Platillo(IDPlatillo),
  IDProducto INT NOT NULL,
  Cantidad   DECIMAL(10,3) NOT NULL
);

-- Foods-sold reports the app asked to mail (EnviarReporteAlimentosVendidos.php); nothing is sent.
CREATE TABLE CorreoReporte (
  ID              INT AUTO_INCREMENT PRIMARY KEY,
  UUIDRestaurante VARCHAR(36) NOT NULL,
  Correo          VARCHAR(120) NOT NULL,
  Fecha           VARCHAR(10) NOT NULL,     -- the report's day, dd-MM-yyyy
  JsonEnvio       VARCHAR(20000) NOT NULL,  -- the report's rows as the app got them
  TotalFinal      DECIMAL(12,2) NOT NULL,
  Solicitado      TIMESTAMP DEFAULT CURRENT_TIMESTAMP NOT NULL
);
