/*
 * Defines the app's local SQLite schema through Android's SQLiteOpenHelper: nineteen tables whose
 * columns are nearly all untyped text, several of them holding whole JSON payloads or single
 * status values. Each constructor opens the database for writing straight away, so the framework
 * runs onCreate on a fresh file, or onUpgrade when the stored version is below the requested one,
 * before the constructor returns. onCreate and onUpgrade carry identical create statements, so a
 * schema change must be made in both. onUpgrade drops and recreates every table, which discards
 * all stored rows whatever version the file came from.
 */
package com.renvefen.myrestaurant.ui.sqlLiteClass;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class AdminSqliteOpenHelper extends SQLiteOpenHelper {
    /**
     * Lets the caller choose the file name, cursor factory and schema version. A different name
     * gives a separate database file with the same schema, and a version above the file's stored
     * one triggers onUpgrade.
     */
    public AdminSqliteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        // Opening here, rather than on the first query, makes creation or upgrade happen during
        // construction. If the file cannot be opened for writing, SQLiteOpenHelper throws and the
        // constructor fails.
        SQLiteDatabase bd = getWritableDatabase();

    }

    /**
     * Uses a fixed database name, schema version 2 and no cursor factory. Raising the 2 is what
     * sends existing files through onUpgrade: for example, a file stored at version 2 and opened
     * with 3 calls onUpgrade(db, 2, 3).
     */
    public AdminSqliteOpenHelper(Context context)
    {
        super(context, "oriyaromlnc", null, 2);
        // Opens eagerly, like the other constructor, so onCreate or onUpgrade has already run when
        // this constructor returns.
        SQLiteDatabase Myb = getWritableDatabase();
    }

    /**
     * The framework calls this only when the file has no schema yet, and runs it inside a
     * transaction it manages, so a failing statement rolls back the whole creation.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        // Only PedidoInsumos declares a key. No other table has constraints, so duplicate rows are
        // accepted, and amounts, dates and flags are all stored as text that callers have to
        // parse.
        db.execSQL("create table RegistroComidaRapida(UUIDEmleadoseleccionad text,UUDIRestaurantetemp text,finalJson text,mesa text,Totalfinal text,TotalConDescuento text,PropinaDinero text,MedioPago text,costototalcomidafinal text,TotalDescuentoPropina text,totalEfectivof text,totalCreditof text,totalDebitof text,totalAmericanExpressf text,IDUsuarioAutorizaDescuento text,NombreUsuarioActivaDescuento text,MotivoDescuentoGeneral text,DescuentoPorcentajeGeneral text,DescuentoDineroGeneral text,jsonpagoconvinado text,FolioComidaRapida text,Estatus text,Fecha text,Cantidad text)");
        db.execSQL("create table usuarios(id text,UUIDEmpleado text,Nombre text,Correo text,Usuario text,Password text,Tipo text,json text)");
        db.execSQL("create table usuario(id text,UUIDEmpleado text,Nombre text,Correo text,UUIDRestaurante text,Usuario text,Password text,json text,fechaActuMenu text,fechaactPlat text,jsonmenu text,jsonplatilos text,Tipo text)");
        db.execSQL("create table usuariofusion(JsonFusion text)");
        // This is the only integer column. AUTOINCREMENT gives each new row an id larger than any
        // used before, even after deletions, so ids are not reused until onUpgrade drops the
        // table.
        db.execSQL("create table PedidoInsumos(id INTEGER PRIMARY KEY AUTOINCREMENT,IDProducto text,NombreCorto text,CantidadProducto text,UnidadMEdida text,Costo text,json text)");
        // Single-column tables like this one have no key, and nothing in the schema limits them to
        // one row, so keeping a single current value is up to the code that writes them.
        db.execSQL("create table apertura(EstadoApertura text)");
        db.execSQL("create table MenuPletillos(JsonPlatillos text,fechaActualizacionJP text,JsonMenus text,fechaActualizacionJM text)");
        db.execSQL("create table Mesas(jmesas text)");
        // This settings table has one text column per option. A new column must be added to this
        // statement and to its copy in onUpgrade, and it reaches existing installs only if the
        // version number is raised.
        db.execSQL("create table login(IDusuario text,UUIDEmpleado text,Nombre text,Correo text,UUIDRestaurante text,ActivarFacturacion text,ActivarPropinas text,ActivarEstacionTrabajo text,ActivarImpresoraPersonal text,Tiempo text,NombreImpresoraDefault text,DireccionImpresoraDefault text,TipoUsuario text,NombreSuscursal text,ActivarImagenes text,Comisariato text,Puntodeventa text,Puntodeestacion text,LatSucursal text,LongSucursal text,Mesasvariables text,UUIDQRempleado text,UUIDQRZona text,Websocke text,ChatActivo text,IdiomaHotel text,IMGEmpleado text,artivarmenusinordenar text,puntodeventaempleado text,PagodeClientes text,Facturar text,ActivarCerrarCuentaEmpleado text,ActivarImpresoraWifi text,ActivarNumeroHabitacion text,VentaSimple text,ActivarQr text,CerrarCuentaNetPay text,CerrarCuentaGetNet text,activarefectivo text,exchangeinput text,ColaRabbitMQ text,ActivarLoginNumerico text,ComidaRapida text,ImprecionDoble text,SinImpresion text)");
        db.execSQL("create table BDVersion(version text)");
        db.execSQL("create table ImpresoraWifi(IP text,Puerto text)");
        db.execSQL("create table ImpresoraDefault(Impresora text)");
        db.execSQL("create table RegistrosMesero(Impresora text)");
        db.execSQL("create table RegistrosMeseroFagment(IDInicioSesion text,UUIDRestaurante text,UUIDMesero text,UUIDPedidoGeneral text,UUIDPedido text,UUIDMesa text,Nombre text,EMail text,EstatusPedido text,Fecha text,FechaCierre text,TotalFinal text,IP text,NumeroMesa text,Nopersonas text,Estaus text,numeromensajes text,EstautusPago text,NombreEmplaedo text,NumeroHabitacion text,EstatusApp text,UUIDPedidoFoodCourt text,pralillosjson text)");
        db.execSQL("create table RegistrosGerente(UUIDPedidoGeneral text,NumeroMesa text,NombreMesero text,TotalCuenta text,CantidadComensales text,PorcentajeSurtido text,UUIDMesa text,Platillos text,IDInicioSesion text)");
        db.execSQL("create table Terminal(TipoTerminal text)");
        db.execSQL("create table EstatusSocketCuentas(Estatus text)");
        db.execSQL("create table EstatusSocketCuentasNew(Estatus text)");
        db.execSQL("create table EstatusSocketChat(Estatus text)");

    }

    /**
     * oldVersion and newVersion are ignored: any upgrade, such as 1 to 2, takes the same
     * drop-and-recreate path and loses all local rows. Opening with a version lower than the
     * file's calls onDowngrade, which is not overridden here and throws by default.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // IF EXISTS stops the drop from failing when the file predates a table, so an older file
        // that lacks, say, RegistroComidaRapida still upgrades.
        db.execSQL("DROP TABLE IF EXISTS usuario");
        db.execSQL("DROP TABLE IF EXISTS usuarios");
        db.execSQL("DROP TABLE IF EXISTS PedidoInsumos");
        db.execSQL("DROP TABLE IF EXISTS apertura");
        db.execSQL("DROP TABLE IF EXISTS MenuPletillos");
        db.execSQL("DROP TABLE IF EXISTS Mesas");
        db.execSQL("DROP TABLE IF EXISTS usuariofusion");
        db.execSQL("DROP TABLE IF EXISTS login");
        db.execSQL("DROP TABLE IF EXISTS ImpresoraDefault");
        db.execSQL("DROP TABLE IF EXISTS BDVersion");
        db.execSQL("DROP TABLE IF EXISTS ImpresoraWifi");
        db.execSQL("DROP TABLE IF EXISTS RegistrosMesero");
        db.execSQL("DROP TABLE IF EXISTS RegistrosMeseroFagment");
        db.execSQL("DROP TABLE IF EXISTS RegistrosGerente");
        db.execSQL("DROP TABLE IF EXISTS Terminal");
        db.execSQL("DROP TABLE IF EXISTS EstatusSocketCuentas");
        db.execSQL("DROP TABLE IF EXISTS EstatusSocketCuentasNew");
        db.execSQL("DROP TABLE IF EXISTS EstatusSocketChat");
        db.execSQL("DROP TABLE IF EXISTS RegistroComidaRapida");


        // Recreates the same nineteen tables as onCreate, statement for statement. Keeping the two
        // lists identical is what gives upgraded and fresh installs the same schema.
        db.execSQL("create table RegistroComidaRapida(UUIDEmleadoseleccionad text,UUDIRestaurantetemp text,finalJson text,mesa text,Totalfinal text,TotalConDescuento text,PropinaDinero text,MedioPago text,costototalcomidafinal text,TotalDescuentoPropina text,totalEfectivof text,totalCreditof text,totalDebitof text,totalAmericanExpressf text,IDUsuarioAutorizaDescuento text,NombreUsuarioActivaDescuento text,MotivoDescuentoGeneral text,DescuentoPorcentajeGeneral text,DescuentoDineroGeneral text,jsonpagoconvinado text,FolioComidaRapida text,Estatus text,Fecha text,Cantidad text)");
        db.execSQL("create table usuarios(id text,UUIDEmpleado text,Nombre text,Correo text,Usuario text,Password text,Tipo text,json text)");
        db.execSQL("create table usuario(id text,UUIDEmpleado text,Nombre text,Correo text,UUIDRestaurante text,Usuario text,Password text,json text,fechaActuMenu text,fechaactPlat text,jsonmenu text,jsonplatilos text,Tipo text)");
        db.execSQL("create table usuariofusion(JsonFusion text)");
        db.execSQL("create table PedidoInsumos(id INTEGER PRIMARY KEY AUTOINCREMENT,IDProducto text,NombreCorto text,CantidadProducto text,UnidadMEdida text,Costo text,json text)");
        db.execSQL("create table apertura(EstadoApertura text)");
        db.execSQL("create table MenuPletillos(JsonPlatillos text,fechaActualizacionJP text,JsonMenus text,fechaActualizacionJM text)");
        db.execSQL("create table Mesas(jmesas text)");
        db.execSQL("create table login(IDusuario text,UUIDEmpleado text,Nombre text,Correo text,UUIDRestaurante text,ActivarFacturacion text,ActivarPropinas text,ActivarEstacionTrabajo text,ActivarImpresoraPersonal text,Tiempo text,NombreImpresoraDefault text,DireccionImpresoraDefault text,TipoUsuario text,NombreSuscursal text,ActivarImagenes text,Comisariato text,Puntodeventa text,Puntodeestacion text,LatSucursal text,LongSucursal text,Mesasvariables text,UUIDQRempleado text,UUIDQRZona text,Websocke text,ChatActivo text,IdiomaHotel text,IMGEmpleado text,artivarmenusinordenar text,puntodeventaempleado text,PagodeClientes text,Facturar text,ActivarCerrarCuentaEmpleado text,ActivarImpresoraWifi text,ActivarNumeroHabitacion text,VentaSimple text,ActivarQr text,CerrarCuentaNetPay text,CerrarCuentaGetNet text,activarefectivo text,exchangeinput text,ColaRabbitMQ text,ActivarLoginNumerico text,ComidaRapida text,ImprecionDoble text,SinImpresion text)");
        db.execSQL("create table BDVersion(version text)");
        db.execSQL("create table ImpresoraWifi(IP text,Puerto text)");
        db.execSQL("create table ImpresoraDefault(Impresora text)");
        db.execSQL("create table RegistrosMesero(Impresora text)");
        db.execSQL("create table RegistrosMeseroFagment(IDInicioSesion text,UUIDRestaurante text,UUIDMesero text,UUIDPedidoGeneral text,UUIDPedido text,UUIDMesa text,Nombre text,EMail text,EstatusPedido text,Fecha text,FechaCierre text,TotalFinal text,IP text,NumeroMesa text,Nopersonas text,Estaus text,numeromensajes text,EstautusPago text,NombreEmplaedo text,NumeroHabitacion text,EstatusApp text,UUIDPedidoFoodCourt text,pralillosjson text)");
        db.execSQL("create table RegistrosGerente(UUIDPedidoGeneral text,NumeroMesa text,NombreMesero text,TotalCuenta text,CantidadComensales text,PorcentajeSurtido text,UUIDMesa text,Platillos text,IDInicioSesion text)");
        db.execSQL("create table Terminal(TipoTerminal text)");
        db.execSQL("create table EstatusSocketCuentas(Estatus text)");
        db.execSQL("create table EstatusSocketCuentasNew(Estatus text)");
        db.execSQL("create table EstatusSocketChat(Estatus text)");

    }
}
