package com.renvefen.myrestaurant;

public final class R {
  private R() {}

  public static final class array {
    private array() {}

    public static int Edad = 2130903040;

    public static int Mescladores = 2130903041;

    public static int Propinas = 2130903042;

    public static int Sexo = 2130903043;

    public static int Tiempo = 2130903044;

    public static int array_name = 2130903045;

    public static int list = 2130903046;

    public static int listLabelFieldData = 2130903047;

    public static int listReceiptWithSpecifyingNumberOfCharactersFieldData = 2130903048;

    public static int listReceiptWithoutSpecifyingNumberOfCharactersFieldData = 2130903049;

    public static int listTemplate = 2130903050;

    public static int planets_array = 2130903051;
  }

  public static final class color {
    private color() {}

    public static int blanco = 2131099681;

    public static int class_zero_background = 2131099697;

    public static int colorAccent = 2131099698;

    public static int colorPrimary = 2131099699;

    public static int colorPrimaryDark = 2131099700;

    public static int dialog_divider = 2131099715;

    public static int gris = 2131099728;

    public static int transparentcolor = 2131099822;
  }

  public static final class dimen {
    private dimen() {}

    public static int activity_horizontal_margin = 2131165265;

    public static int activity_vertical_margin = 2131165266;

    public static int fab_margin = 2131165327;

    public static int nav_header_height = 2131165389;

    public static int nav_header_vertical_spacing = 2131165390;
  }

  public static final class drawable {
    private drawable() {}

    public static int agregar = 2131230806;

    public static int agregarusuario = 2131230807;

    public static int alimentosvendidoslogo = 2131230808;

    public static int animabotonpress = 2131230809;

    public static int animabotonpresssearch = 2131230810;

    public static int animabotonpressverde = 2131230811;

    public static int billete = 2131230814;

    public static int borde_cuadrado = 2131230816;

    public static int borde_fondo_gris = 2131230817;

    public static int borde_redondo = 2131230818;

    public static int borde_redondo_imagen = 2131230819;

    public static int borde_redondo_sncolor = 2131230820;

    public static int borde_redondoagregar = 2131230821;

    public static int borde_redondogriscaja = 2131230822;

    public static int borde_redondogriss = 2131230823;

    public static int borde_redondoverde = 2131230824;

    public static int borderedondoverde = 2131230825;

    public static int botonloginico = 2131230826;

    public static int botonloginicopress = 2131230827;

    public static int botonregresar = 2131230828;

    public static int bottonverdeicono = 2131230829;

    public static int bottonverdeiconopress = 2131230830;

    public static int busquedaicono = 2131230839;

    public static int busquedaiconopresed = 2131230840;

    public static int cancelado = 2131230841;

    public static int cantidadicono = 2131230842;

    public static int casaicono = 2131230843;

    public static int cliente = 2131230844;

    public static int clientenaranja = 2131230845;

    public static int clienteoriginal = 2131230846;

    public static int clientes = 2131230847;

    public static int codigoqr = 2131230848;

    public static int delivery_icono = 2131230849;

    public static int deliverymoto = 2131230850;

    public static int dialog_button_selector = 2131230859;

    public static int dialog_container = 2131230860;

    public static int dialog_divider = 2131230861;

    public static int dialogdividergris = 2131230862;

    public static int editextborder = 2131230863;

    public static int enviarservidor = 2131230864;

    public static int flechaabajo2 = 2131230867;

    public static int flechaarriba2 = 2131230868;

    public static int flechasinversas = 2131230869;

    public static int fondonumerico = 2131230870;

    public static int franjablanca = 2131230871;

    public static int graficaobjetivos = 2131230872;

    public static int ic_launcher_background = 2131230875;

    public static int ic_launcher_foreground = 2131230876;

    public static int ic_menu_camera = 2131230877;

    public static int ic_menu_gallery = 2131230878;

    public static int ic_menu_slideshow = 2131230879;

    public static int icono_objetivos = 2131230883;

    public static int iconoahoraverde = 2131230884;

    public static int iconoalertaamarillo = 2131230885;

    public static int iconoalertagris = 2131230886;

    public static int iconoalertaverde = 2131230887;

    public static int iconoaleta = 2131230888;

    public static int iconoamericanexpress = 2131230889;

    public static int iconobotella = 2131230890;

    public static int iconobotellaagua = 2131230891;

    public static int iconocafe = 2131230892;

    public static int iconocampanita = 2131230893;

    public static int iconocandado = 2131230894;

    public static int iconocarrito = 2131230895;

    public static int iconocerveza = 2131230896;

    public static int iconochat = 2131230897;

    public static int iconococtel = 2131230898;

    public static int iconoconvinado = 2131230899;

    public static int iconocopa = 2131230900;

    public static int iconocredito = 2131230901;

    public static int iconodebito = 2131230902;

    public static int iconodespuesrojo = 2131230903;

    public static int iconodineroboton = 2131230904;

    public static int iconodoblemano = 2131230905;

    public static int iconoefectivo = 2131230906;

    public static int iconoestrella = 2131230907;

    public static int iconoflechacambio = 2131230908;

    public static int iconoflechanaranjaderecha = 2131230909;

    public static int iconoflechanaranjaisquierda = 2131230910;

    public static int iconogeneral = 2131230911;

    public static int iconogooglemaps = 2131230912;

    public static int iconoimagenload = 2131230913;

    public static int iconoimpresora = 2131230914;

    public static int iconoimpresorapersonal = 2131230915;

    public static int iconoimpresoratiket = 2131230916;

    public static int iconoletraeroja = 2131230917;

    public static int iconolistamesas = 2131230918;

    public static int iconomano = 2131230919;

    public static int iconomas = 2131230920;

    public static int iconomenos = 2131230921;

    public static int iconomyrestauranletras = 2131230922;

    public static int iconomyrestaurant = 2131230923;

    public static int iconopagado = 2131230924;

    public static int iconopagosrealizados = 2131230925;

    public static int iconopalomita = 2131230926;

    public static int iconopalomitacheck = 2131230927;

    public static int iconopalomitacheckgris = 2131230928;

    public static int iconopalomitachecverde = 2131230929;

    public static int iconopalomitanaranja = 2131230930;

    public static int iconoparticular = 2131230931;

    public static int iconopenegra = 2131230932;

    public static int iconoporcentajeboton = 2131230933;

    public static int iconoprimer = 2131230934;

    public static int iconoqrc = 2131230935;

    public static int iconoreenvio = 2131230936;

    public static int iconorefresco = 2131230937;

    public static int iconorelogarena = 2131230938;

    public static int iconoscanqr = 2131230939;

    public static int iconosegundo = 2131230940;

    public static int iconosignopesos = 2131230941;

    public static int iconosignopesoss = 2131230942;

    public static int iconotarjeta = 2131230943;

    public static int iconotercero = 2131230944;

    public static int impresoraswifi = 2131230945;

    public static int insumos = 2131230946;

    public static int insumosreporte = 2131230947;

    public static int layoutredondo = 2131230948;

    public static int layoutredondodelivery = 2131230949;

    public static int layoutredondodelivery2 = 2131230950;

    public static int linea_divisora_peque = 2131230951;

    public static int linea_grande = 2131230952;

    public static int logo_01 = 2131230953;

    public static int logo_venta = 2131230954;

    public static int logogetnet = 2131230955;

    public static int logonetpay = 2131230956;

    public static int logout = 2131230957;

    public static int mesas = 2131230958;

    public static int microfono = 2131230959;

    public static int nfclogo = 2131230963;

    public static int pedidosicono = 2131230976;

    public static int qr = 2131230977;

    public static int qrimagen = 2131230978;

    public static int relognaranja = 2131230980;

    public static int relognaranjass = 2131230981;

    public static int relognegro = 2131230982;

    public static int reporte_ejecutivo = 2131230983;

    public static int reproducir = 2131230984;

    public static int restaurant = 2131230985;

    public static int shopy = 2131230986;

    public static int side_nav_bar = 2131230987;

    public static int signature = 2131230988;

    public static int sinimagen = 2131230989;

    public static int tarjetalealtadlogo = 2131230992;

    public static int telefono = 2131230993;

    public static int terminadosicono = 2131230994;

    public static int tiempos = 2131230996;

    public static int tiemposnaranja = 2131230997;

    public static int websocket = 2131231002;
  }

  public static final class id {
    private id() {}

    public static int BtnGenerarBackOrder = 2131296257;

    public static int ComentarioNegacion = 2131296259;

    public static int ContenedorPlatilloUnico = 2131296260;

    public static int Contenedorseleccionplatillo = 2131296261;

    public static int ContenidoRegistra = 2131296262;

    public static int Diferencia = 2131296263;

    public static int Efectivo = 2131296264;

    public static int Entregara = 2131296265;

    public static int IndicacionesEntrea = 2131296267;

    public static int ListaAliemntosVendidos = 2131296268;

    public static int ListaDelivery = 2131296269;

    public static int ListaDeliveryEntrego = 2131296270;

    public static int ListaDispositivosNFC = 2131296271;

    public static int ListaInsumosVendidos = 2131296272;

    public static int ListaPedidos = 2131296273;

    public static int ListaPedidosGerentes = 2131296274;

    public static int ListadoRestauranteVenta = 2131296275;

    public static int Mensajealertasempleados = 2131296277;

    public static int Monto = 2131296278;

    public static int NPedidoEntrega = 2131296280;

    public static int NombreEmpresa = 2131296281;

    public static int NombreEntregaDelivery = 2131296282;

    public static int NombreRecepcion = 2131296283;

    public static int NombreRecepcionRecibe = 2131296284;

    public static int Nombrealertasempleados = 2131296285;

    public static int Nombrecientecambiodenombre = 2131296286;

    public static int Nomesaalertasempleados = 2131296287;

    public static int ObservacionesRecorridos = 2131296288;

    public static int PRiueba = 2131296289;

    public static int PedidosSelecionadosDelivery = 2131296290;

    public static int Propinatemporal = 2131296291;

    public static int QuitaInvertvalo = 2131296292;

    public static int RecibirPedidoTiendaPrincipal = 2131296293;

    public static int RecibirPedidoTiendaPrincipalGerente = 2131296294;

    public static int Response_layout = 2131296295;

    public static int SegundoPrueba = 2131296301;

    public static int Textoalertanuevamesa = 2131296302;

    public static int TipoPagoEntrea = 2131296303;

    public static int TodoDentro_firmasRecepcion = 2131296304;

    public static int TodoDentro_firmasRecepcionRecibe = 2131296305;

    public static int TotalEntrea = 2131296306;

    public static int TotalMoje = 2131296307;

    public static int TotalMoje2 = 2131296308;

    public static int Viewpreciounitario = 2131296309;

    public static int VistaObjetivosGerente = 2131296310;

    public static int VistaObjetivosMeseros = 2131296311;

    public static int aceptar_borrado = 2131296346;

    public static int aceptar_borradoerror = 2131296347;

    public static int action_EnviarCorreo = 2131296352;

    public static int action_add = 2131296353;

    public static int action_agregarPedido = 2131296354;

    public static int action_check = 2131296362;

    public static int action_delivery = 2131296365;

    public static int action_home = 2131296367;

    public static int action_impresora = 2131296369;

    public static int action_layout = 2131296370;

    public static int action_llamada_entrega = 2131296371;

    public static int action_numerosimple = 2131296377;

    public static int action_salirNumerico = 2131296378;

    public static int action_settings = 2131296379;

    public static int action_valor = 2131296381;

    public static int agregadoporelmeserotextview = 2131296385;

    public static int agregarpago = 2131296386;

    public static int agregarpagobotonmas = 2131296387;

    public static int alertaitem = 2131296389;

    public static int americanexpresscuentaseparada = 2131296394;

    public static int americanexpresscuentaseparadahidden = 2131296395;

    public static int amountTE = 2131296396;

    public static int apareceInvertvalo = 2131296401;

    public static int asignaranuevoregistro = 2131296403;

    public static int botonaceptarfactura = 2131296415;

    public static int botonagregaralregistro = 2131296416;

    public static int botonagregaralregistrob = 2131296417;

    public static int botonbuscarfactura2 = 2131296418;

    public static int botoncambiofacuta = 2131296419;

    public static int botoncerraralertasempleados = 2131296420;

    public static int botoncerrarcancelempleados = 2131296421;

    public static int botonera = 2131296422;

    public static int botonmasclientepedidomesero = 2131296423;

    public static int bottoncuentaseparada = 2131296425;

    public static int btnAceptarErrorLealtad = 2131296430;

    public static int btnAceptarLealtad = 2131296431;

    public static int btnAceptarMensaje = 2131296432;

    public static int btnAcomodoCantidadInsumo = 2131296433;

    public static int btnAcomodoClave = 2131296434;

    public static int btnAcomodoInsumoNombre = 2131296435;

    public static int btnAcomodoPrecioInsumo = 2131296436;

    public static int btnAgregarInsumoRegistro = 2131296437;

    public static int btnCambbiarCantidad = 2131296438;

    public static int btnCancelar = 2131296439;

    public static int btnCancelarLealtad = 2131296440;

    public static int btnCerrarSaldo = 2131296441;

    public static int btnCierre = 2131296442;

    public static int btnDiaAnterior = 2131296443;

    public static int btnDiaSiguiente = 2131296444;

    public static int btnEditarNFC = 2131296445;

    public static int btnEliminarNFC = 2131296446;

    public static int btnEntrarlogin = 2131296447;

    public static int btnEnviarCorreo = 2131296448;

    public static int btnFinalizarEntregaDelivery = 2131296449;

    public static int btnFragment1 = 2131296450;

    public static int btnFragment2 = 2131296451;

    public static int btnFragment3 = 2131296452;

    public static int btnGeneraContratoRest = 2131296453;

    public static int btnGeneraNuevaVisita = 2131296454;

    public static int btnGuarda = 2131296455;

    public static int btnGuardaEdita = 2131296456;

    public static int btnGuardaVisitaRes = 2131296457;

    public static int btnIncioRutaDelivery = 2131296458;

    public static int btnPorDia = 2131296459;

    public static int btnPorMes = 2131296460;

    public static int btnaceptareliminarplatillo = 2131296461;

    public static int btnagregarComentarioRecepcion = 2131296462;

    public static int btnalertaacertarboton = 2131296463;

    public static int btncerrarAlta = 2131296464;

    public static int btncerrarComentario = 2131296465;

    public static int btncontestarregistro = 2131296466;

    public static int buble_head = 2131296467;

    public static int buscarimpresora = 2131296468;

    public static int button = 2131296469;

    public static int button10 = 2131296470;

    public static int button11 = 2131296471;

    public static int button12 = 2131296472;

    public static int button13 = 2131296473;

    public static int button14 = 2131296474;

    public static int button14ab = 2131296475;

    public static int button14borrar = 2131296476;

    public static int button15 = 2131296477;

    public static int button15a = 2131296478;

    public static int button15b = 2131296479;

    public static int button15c = 2131296480;

    public static int button15d = 2131296481;

    public static int button16a = 2131296482;

    public static int button16b = 2131296483;

    public static int button16c = 2131296484;

    public static int button16d = 2131296485;

    public static int button17a = 2131296486;

    public static int button17b = 2131296487;

    public static int button17c = 2131296488;

    public static int button17d = 2131296489;

    public static int button2 = 2131296490;

    public static int button3 = 2131296491;

    public static int button4 = 2131296492;

    public static int button4close = 2131296493;

    public static int button5 = 2131296494;

    public static int button6 = 2131296495;

    public static int button7 = 2131296496;

    public static int button8 = 2131296497;

    public static int button9 = 2131296498;

    public static int buttonPrinting = 2131296500;

    public static int cajacantidadeliminar = 2131296503;

    public static int cajamesa = 2131296504;

    public static int camera_view = 2131296506;

    public static int camera_viewDelivery = 2131296507;

    public static int camera_viewGerente = 2131296508;

    public static int cancelar_borrado = 2131296511;

    public static int cancelarpago = 2131296512;

    public static int cantidad = 2131296513;

    public static int cantidadapagar = 2131296514;

    public static int cantidadapagarcliente = 2131296515;

    public static int cantidadcuentaseparada = 2131296516;

    public static int cantidadcuentaseparada2 = 2131296517;

    public static int cantidadfacturadocerrarcuantaseparada = 2131296518;

    public static int cantidadpagocliente = 2131296519;

    public static int cantidadpagocliente2 = 2131296520;

    public static int cantidadplatillopres = 2131296521;

    public static int cantidadplatillopres2 = 2131296522;

    public static int cantidadplatillopres3 = 2131296523;

    public static int chat_head_profile_iv = 2131296531;

    public static int checkBox = 2131296532;

    public static int checkStatus = 2131296533;

    public static int chkCarnivor = 2131296536;

    public static int chkCarnivorEdita = 2131296537;

    public static int chkKeto = 2131296538;

    public static int chkKetoEdita = 2131296539;

    public static int chkTradicional = 2131296540;

    public static int chkTradicionalEdita = 2131296541;

    public static int chkVegana = 2131296542;

    public static int chkVeganaEdita = 2131296543;

    public static int chkVegetariana = 2131296544;

    public static int chkVegetarianaEdita = 2131296545;

    public static int clear = 2131296547;

    public static int clearButton = 2131296548;

    public static int codigopostal = 2131296553;

    public static int codigoqrhidden = 2131296554;

    public static int complemenosMostrar = 2131296556;

    public static int complemenosMostrarCompletos = 2131296557;

    public static int complementostitle = 2131296558;

    public static int confacturapregunta = 2131296559;

    public static int contactarlogin = 2131296562;

    public static int contendodescripcion = 2131296564;

    public static int contendorbotonbottella = 2131296565;

    public static int contendorbotoncopasd = 2131296566;

    public static int contenedomultiplemensajebody = 2131296567;

    public static int contenedorBotones = 2131296568;

    public static int contenedorItemdetalleplatillo = 2131296569;

    public static int contenedoragregarmsa = 2131296570;

    public static int contenedoralertamesas = 2131296571;

    public static int contenedoralertaordenrecivida = 2131296572;

    public static int contenedoralertas = 2131296573;

    public static int contenedorcerrarmensaje = 2131296574;

    public static int contenedorcomplementosadicionales = 2131296575;

    public static int contenedordatosrfc = 2131296576;

    public static int contenedordefacturasalerta = 2131296577;

    public static int contenedordescripciondeplatillo = 2131296578;

    public static int contenedorfacturanombreytipoalerta = 2131296579;

    public static int contenedorfusion = 2131296580;

    public static int contenedormensajes = 2131296581;

    public static int contenedormesclador = 2131296582;

    public static int contenedormultiplemensaje = 2131296583;

    public static int contenedorordenalertascrroll = 2131296584;

    public static int contenedorpagadonombrepersona = 2131296585;

    public static int contenedorpedido = 2131296586;

    public static int contenedorpedidoGerente = 2131296587;

    public static int contenedorpedidoTiempos = 2131296588;

    public static int contenedorplatillospedidoempleado = 2131296589;

    public static int contenedorsifactura = 2131296590;

    public static int contenedorsubmenuitem = 2131296591;

    public static int contenedorsubmenuitemsub = 2131296592;

    public static int contenedortipofacturapedidoscerrados = 2131296593;

    public static int contenedorunicomensaje = 2131296594;

    public static int contenedorvistasclientesmain = 2131296595;

    public static int contenedorvistasclientesmainGerente = 2131296596;

    public static int contenido = 2131296597;

    public static int contenidoelimina = 2131296598;

    public static int contenidogeneral = 2131296599;

    public static int contentAguaMineralmezclador = 2131296601;

    public static int contentAguaQuinamezclador = 2131296602;

    public static int contentAguamezclador = 2131296603;

    public static int contentBebidaEnergetizante = 2131296604;

    public static int contentJugomezclador = 2131296605;

    public static int contentNingunomezclador = 2131296606;

    public static int contentRefrescodeToronjamezclador = 2131296608;

    public static int contentagregarbotellasocopas = 2131296610;

    public static int contentagregarsimple = 2131296611;

    public static int contentalpuntotermino = 2131296612;

    public static int contentbiencocidotermino = 2131296613;

    public static int contentclientescerrarcuenta = 2131296614;

    public static int contentcomplementosadicionales = 2131296615;

    public static int contentfacturaahora = 2131296616;

    public static int contentfacturadespues = 2131296617;

    public static int contentmediotermino = 2131296618;

    public static int contentmetodopago = 2131296619;

    public static int contentmezcladores = 2131296620;

    public static int contentplatillo = 2131296621;

    public static int contentprecio = 2131296622;

    public static int contentpropina = 2131296623;

    public static int contentrefcolaaguaminmezclador = 2131296624;

    public static int contentrefrescodecolamezclador = 2131296625;

    public static int contentrojotermino = 2131296626;

    public static int contenttarjetacredito = 2131296627;

    public static int contenttarjetadebito = 2131296628;

    public static int contenttermino = 2131296629;

    public static int contenttiempo = 2131296630;

    public static int contenttrescuartostermino = 2131296631;

    public static int contipopagotarjeta = 2131296633;

    public static int contpagocontarjeta = 2131296634;

    public static int contpagoefectivo = 2131296635;

    public static int contrasenaadministrador = 2131296636;

    public static int correoaenviar = 2131296638;

    public static int correoalertafacturaer = 2131296639;

    public static int correofacturar = 2131296640;

    public static int correomethpago = 2131296641;

    public static int correroelectronico = 2131296642;

    public static int creditocuentaseparada = 2131296644;

    public static int creditocuentaseparada2 = 2131296645;

    public static int creditocuentaseparada3 = 2131296646;

    public static int creditocuentaseparada4 = 2131296647;

    public static int creditocuentaseparada5 = 2131296648;

    public static int creditocuentaseparadahidden = 2131296649;

    public static int cuentaalertaImpresora = 2131296650;

    public static int cuentaalertaImpresorapersonal = 2131296651;

    public static int cuentaalertacamapana = 2131296652;

    public static int cuentaimpresorawifi = 2131296653;

    public static int cuentaseparada = 2131296654;

    public static int cuentaunida = 2131296655;

    public static int cuerpo = 2131296656;

    public static int dateFino = 2131296662;

    public static int dateInicio = 2131296663;

    public static int debitocuentaseparada = 2131296664;

    public static int debitocuentaseparadahidden = 2131296665;

    public static int descripcionplatillo = 2131296672;

    public static int descuentocuentaweb = 2131296673;

    public static int descuentodinerohidden = 2131296674;

    public static int descuentoporcentaje = 2131296675;

    public static int descuentoregistro = 2131296676;

    public static int detallespedido = 2131296682;

    public static int direcciondispositivo = 2131296685;

    public static int divContenedorPedidosInsumos = 2131296691;

    public static int divContenedorPedidosInsumosRecepcion = 2131296692;

    public static int divcontenedorempleados = 2131296693;

    public static int divider = 2131296694;

    public static int divider2 = 2131296695;

    public static int divider3 = 2131296696;

    public static int dos = 2131296697;

    public static int drawer_layout = 2131296706;

    public static int edadcambiodenombre = 2131296711;

    public static int editTextIdentifier = 2131296712;

    public static int editTextNumber = 2131296713;

    public static int editTextNumber2 = 2131296714;

    public static int editTextNumberDecimal = 2131296715;

    public static int editTextText = 2131296716;

    public static int editTextTextMultiLine = 2131296717;

    public static int editTextTextMultiLine2 = 2131296718;

    public static int editTextTextPassword = 2131296719;

    public static int editTextTextPersonName = 2131296720;

    public static int editTextTextPersonName10 = 2131296721;

    public static int editTextTextPersonName11 = 2131296722;

    public static int editTextTextPersonName12 = 2131296723;

    public static int editTextTextPersonName2 = 2131296724;

    public static int editTextTextPersonName2Gerente = 2131296725;

    public static int editTextTextPersonName3 = 2131296726;

    public static int editTextTextPersonName4 = 2131296727;

    public static int editTextTextPersonName5 = 2131296728;

    public static int editTextTextPersonName6 = 2131296729;

    public static int editTextTextPersonName7 = 2131296730;

    public static int editTextTextPersonName8 = 2131296731;

    public static int editTextTextPersonName9 = 2131296732;

    public static int editarempleados = 2131296734;

    public static int edtCantidadAnterioir = 2131296735;

    public static int edtCantidadInsumo = 2131296736;

    public static int edtCantidadNueva = 2131296737;

    public static int edtCantidadTotalLealtad = 2131296738;

    public static int edtCorreoEnvioDialog = 2131296739;

    public static int edtInventarioInsumo = 2131296740;

    public static int edtInventarioRealInsumo = 2131296741;

    public static int edtObservacionesNuevasIndi = 2131296742;

    public static int edtObservacionesProducto = 2131296743;

    public static int edtPassClientaLealtad = 2131296744;

    public static int edtRecepcion = 2131296745;

    public static int edtRecepcionRecibe = 2131296746;

    public static int edtUsuariologin = 2131296747;

    public static int edtcantidadafacturar = 2131296748;

    public static int edtcantidadpropina = 2131296749;

    public static int edtcontrasenalogin = 2131296750;

    public static int edtnumeromesa = 2131296751;

    public static int edtobservacionesRecepcion = 2131296752;

    public static int efectivoBotonNFC = 2131296753;

    public static int efectivoboton = 2131296754;

    public static int efectivocuentaseparadahidden = 2131296755;

    public static int efectivocuentaseparadas = 2131296756;

    public static int eliminarPedidoTiendaPrincipal = 2131296757;

    public static int eliminarPedidoTiendaPrincipalGerente = 2131296758;

    public static int eliminarempleados = 2131296759;

    public static int eliminarpedido = 2131296760;

    public static int enableButton = 2131296761;

    public static int enablingLayout = 2131296762;

    public static int entradatiempo = 2131296767;

    public static int fab = 2131296773;

    public static int facturaalertafacturaer = 2131296774;

    public static int fecha = 2131296775;

    public static int fechadelista = 2131296776;

    public static int fechadelistaDelivery = 2131296777;

    public static int fechadelistaGerente = 2131296778;

    public static int fechadelistaRecepcion = 2131296779;

    public static int fechadelistaas = 2131296780;

    public static int fechaenmenu = 2131296781;

    public static int folio = 2131296788;

    public static int folioregistro = 2131296789;

    public static int formapagoalertafacturaer = 2131296791;

    public static int fragmentContainer = 2131296792;

    public static int fragment_horizontalbarchart_chart = 2131296794;

    public static int getsign = 2131296796;

    public static int grupodefactura = 2131296804;

    public static int guardarimpresora = 2131296805;

    public static int horaalertacerrarpedido = 2131296809;

    public static int horaalertapedido = 2131296810;

    public static int horanotififcacion = 2131296811;

    public static int horanotififcacioncerrar = 2131296812;

    public static int iconoamericaexpress = 2131296816;

    public static int iconocantidaddescuento = 2131296817;

    public static int iconocredito = 2131296818;

    public static int iconodebito = 2131296819;

    public static int iconoefectivo = 2131296820;

    public static int iconoporcentajedescuento = 2131296821;

    public static int idbagroncartas = 2131296822;

    public static int idbagroncartas2 = 2131296823;

    public static int idbagronhistorialnominas = 2131296824;

    public static int idbagronpedidoscompletos = 2131296825;

    public static int identificadodelcontent = 2131296826;

    public static int imagClientes = 2131296830;

    public static int imageView = 2131296832;

    public static int imageView10 = 2131296833;

    public static int imageView11 = 2131296834;

    public static int imageView11b = 2131296835;

    public static int imageView12 = 2131296836;

    public static int imageView13 = 2131296837;

    public static int imageView14 = 2131296838;

    public static int imageView15 = 2131296839;

    public static int imageView16 = 2131296840;

    public static int imageView16p = 2131296841;

    public static int imageView17 = 2131296842;

    public static int imageView18 = 2131296843;

    public static int imageView18Tiempos = 2131296844;

    public static int imageView19 = 2131296845;

    public static int imageView2 = 2131296846;

    public static int imageView20 = 2131296847;

    public static int imageView21 = 2131296848;

    public static int imageView22 = 2131296849;

    public static int imageView23 = 2131296850;

    public static int imageView24 = 2131296851;

    public static int imageView24a = 2131296852;

    public static int imageView25 = 2131296853;

    public static int imageView26 = 2131296854;

    public static int imageView27 = 2131296855;

    public static int imageView28 = 2131296856;

    public static int imageView29 = 2131296857;

    public static int imageView3 = 2131296858;

    public static int imageView30 = 2131296859;

    public static int imageView31 = 2131296860;

    public static int imageView31pgcon = 2131296861;

    public static int imageView31pglealtad = 2131296862;

    public static int imageView32 = 2131296863;

    public static int imageView33 = 2131296864;

    public static int imageView34 = 2131296865;

    public static int imageView35 = 2131296866;

    public static int imageView36 = 2131296867;

    public static int imageView37 = 2131296868;

    public static int imageView38 = 2131296869;

    public static int imageView39 = 2131296870;

    public static int imageView4 = 2131296871;

    public static int imageView40 = 2131296872;

    public static int imageView41 = 2131296873;

    public static int imageView42 = 2131296874;

    public static int imageView43 = 2131296875;

    public static int imageView44 = 2131296876;

    public static int imageView44_1 = 2131296877;

    public static int imageView44_2 = 2131296878;

    public static int imageView44_3 = 2131296879;

    public static int imageView45 = 2131296880;

    public static int imageView46 = 2131296881;

    public static int imageView47 = 2131296882;

    public static int imageView48 = 2131296883;

    public static int imageView49 = 2131296884;

    public static int imageView5 = 2131296885;

    public static int imageView50 = 2131296886;

    public static int imageView51 = 2131296887;

    public static int imageView52 = 2131296888;

    public static int imageView53 = 2131296889;

    public static int imageView54 = 2131296890;

    public static int imageView54foto = 2131296891;

    public static int imageView6 = 2131296892;

    public static int imageView7 = 2131296893;

    public static int imageView7a = 2131296894;

    public static int imageView8 = 2131296895;

    public static int imageView9 = 2131296896;

    public static int imageViewFotoFachada = 2131296897;

    public static int imageViewe16 = 2131296898;

    public static int imageViewi16 = 2131296899;

    public static int imageViewq16 = 2131296900;

    public static int imageViewq16b = 2131296901;

    public static int imageViewq16c = 2131296902;

    public static int imageViewq16k = 2131296903;

    public static int imageViewq16l = 2131296904;

    public static int imageViewq16m = 2131296905;

    public static int imageViewq16n = 2131296906;

    public static int imageViewq16v = 2131296907;

    public static int imageViewq16x = 2131296908;

    public static int imageViewq16z = 2131296909;

    public static int imageViewy16 = 2131296910;

    public static int imagelogorestaurante = 2131296911;

    public static int imagenbajarcantidad = 2131296912;

    public static int imagenbajarcantidadbotellas = 2131296913;

    public static int imagencheckbox = 2131296914;

    public static int imagenpalomita = 2131296915;

    public static int imagenpalomitaDelivery = 2131296916;

    public static int imagenplatillo = 2131296917;

    public static int imagenplatilloitem = 2131296918;

    public static int imagenpresentacion = 2131296919;

    public static int imagenqrnuevamesa = 2131296920;

    public static int imagenqrnuevamesaDelivery = 2131296921;

    public static int imagenrgistroapp = 2131296922;

    public static int imagensubircantidad = 2131296923;

    public static int imagensubircantidadbotellas = 2131296924;

    public static int imagentamanoplatillo = 2131296925;

    public static int imagentipobebidabc = 2131296926;

    public static int imgEfectivo = 2131296927;

    public static int imgGraficaGerente = 2131296928;

    public static int imgRestauranteMensaje = 2131296929;

    public static int imgTiempos = 2131296930;

    public static int imgbillete = 2131296931;

    public static int imgbotonagregarclientepedidomesero = 2131296932;

    public static int imgbotonagregarclientepedidomeseroGerente = 2131296933;

    public static int imgbotonmenoscleintepedidomesero = 2131296934;

    public static int imgbotonmenoscleintepedidomesero2 = 2131296935;

    public static int imgnuemesaitem = 2131296936;

    public static int immClienteMensaje = 2131296937;

    public static int impresionpago = 2131296939;

    public static int indicacionesadicionales = 2131296941;

    public static int indicaionesadicionales = 2131296942;

    public static int keyEnabler = 2131296949;

    public static int keyOptions = 2131296950;

    public static int lineGrafiVentHoras = 2131296958;

    public static int linearLayout = 2131296960;

    public static int linearLayout2 = 2131296961;

    public static int listaObjetivosGerente = 2131296964;

    public static int listaclientesmesa = 2131296965;

    public static int listalertas = 2131296966;

    public static int listamesas = 2131296967;

    public static int listamesascomidarapida = 2131296968;

    public static int listamesasdisponible = 2131296969;

    public static int listdispositivos = 2131296970;

    public static int lnlBotones = 2131296971;

    public static int lnlCambiaEstatus = 2131296972;

    public static int lnlCambiaEstatusguardado = 2131296973;

    public static int lnlCambiaEstusPedido = 2131296974;

    public static int lnlCantidad = 2131296975;

    public static int lnlContennidoFirma = 2131296976;

    public static int lnlCosto = 2131296977;

    public static int lnlDatosNuevaVisita = 2131296978;

    public static int lnlGeneral = 2131296979;

    public static int lnlHistorialVisitas = 2131296980;

    public static int lnlInventario = 2131296981;

    public static int lnlInventarioReal = 2131296982;

    public static int lnlPedidosQuita = 2131296983;

    public static int lnlPersonaFisica = 2131296984;

    public static int lnlPersonaMoral = 2131296985;

    public static int lnlPlatillo = 2131296986;

    public static int lnlPrincipal = 2131296987;

    public static int lnlPrincipalDialog = 2131296988;

    public static int lnlPrincipalListaInsumos = 2131296989;

    public static int lnlPrincipalListaInsumosPedido = 2131296990;

    public static int lnlPrincipalListaInsumosPedidoRecepcion = 2131296991;

    public static int lnlPrincipalPedidos = 2131296992;

    public static int lnlPrincipalPedidos2 = 2131296993;

    public static int map = 2131296995;

    public static int mapFrag = 2131296996;

    public static int menuplatillo = 2131297003;

    public static int mesaitemalerta = 2131297004;

    public static int mesnajealerta = 2131297005;

    public static int mobile_navigation = 2131297009;

    public static int motivoelimienacioneliminarplatillo = 2131297011;

    public static int moveritemempleados = 2131297012;

    public static int nav_Alimentos = 2131297016;

    public static int nav_Delivery = 2131297017;

    public static int nav_Insumos = 2131297018;

    public static int nav_Objectivos = 2131297019;

    public static int nav_ProgramaLeltad = 2131297020;

    public static int nav_QRS = 2131297021;

    public static int nav_ReporteEjecutivo = 2131297022;

    public static int nav_Reporteinsumos = 2131297023;

    public static int nav_Ventas = 2131297024;

    public static int nav_cambiomesaGerente = 2131297025;

    public static int nav_chat = 2131297026;

    public static int nav_close = 2131297027;

    public static int nav_host_fragment = 2131297029;

    public static int nav_mesas = 2131297030;

    public static int nav_pedidos = 2131297031;

    public static int nav_pedidos_Gerentes = 2131297032;

    public static int nav_pedidoscompletos = 2131297033;

    public static int nav_pedidoscompletosGerente = 2131297034;

    public static int nav_prueba_impresora = 2131297035;

    public static int nav_qr = 2131297036;

    public static int nav_view = 2131297037;

    public static int nombealarmafracment = 2131297044;

    public static int nombre = 2131297045;

    public static int nombreCliente = 2131297046;

    public static int nombreClientepedidoempleado = 2131297047;

    public static int nombrecampocambiofactura = 2131297048;

    public static int nombrecuentaacerrar = 2131297049;

    public static int nombredispositivo = 2131297050;

    public static int nombreempleado = 2131297051;

    public static int nombremesa = 2131297052;

    public static int nombremesa2 = 2131297053;

    public static int nombremesa3 = 2131297054;

    public static int nombremesaalerta = 2131297055;

    public static int nombremesacompletas = 2131297056;

    public static int nombremesalistaempleados = 2131297057;

    public static int nombremesero = 2131297058;

    public static int nombrepersona = 2131297059;

    public static int nombreplatillo = 2131297060;

    public static int nombreplato = 2131297061;

    public static int nombretamanoplatillo = 2131297062;

    public static int nombretamanoplatillovista = 2131297063;

    public static int nombretamanoplatillovista1 = 2131297064;

    public static int nombrezona = 2131297065;

    public static int numerohabitacion = 2131297072;

    public static int numeromesa = 2131297073;

    public static int numeromesaalerta = 2131297074;

    public static int numnuevamesitem = 2131297075;

    public static int opcionesespecialesmostrar = 2131297079;

    public static int orderIdTE = 2131297080;

    public static int pagoTarjetaLealtad = 2131297084;

    public static int pagoconvinado = 2131297085;

    public static int pagoconvinadoboton = 2131297086;

    public static int pagoconvinadobotonNFC = 2131297087;

    public static int pagonormalyfactura = 2131297088;

    public static int pagonormalyfactura2 = 2131297089;

    public static int pagosrecibidos = 2131297090;

    public static int pedidoalertaitemnombre = 2131297098;

    public static int pedidosopiezas = 2131297099;

    public static int pedidosopiezas2 = 2131297100;

    public static int pedidosopiezas3 = 2131297101;

    public static int pedidosterminadosfecha = 2131297102;

    public static int pedidosterminadoshora = 2131297103;

    public static int piechart = 2131297105;

    public static int piechart2 = 2131297106;

    public static int piechartVentas = 2131297107;

    public static int planets_spinner = 2131297109;

    public static int porcentajecuentaseparada = 2131297110;

    public static int porcentajecuentaseparada2 = 2131297111;

    public static int postretiempo = 2131297114;

    public static int preciopersona = 2131297115;

    public static int precioplatillo = 2131297116;

    public static int precioplatillocompleto = 2131297117;

    public static int precioplato = 2131297118;

    public static int preciottotalcomidamesa = 2131297119;

    public static int prievados = 2131297120;

    public static int prievadoschat = 2131297121;

    public static int primertiempo = 2131297122;

    public static int printButton = 2131297123;

    public static int probarbotonimpresora = 2131297124;

    public static int progressBar = 2131297125;

    public static int propina = 2131297130;

    public static int propinaalertaitem = 2131297131;

    public static int propinacuentaseparada = 2131297132;

    public static int propinacuentaweb = 2131297133;

    public static int propinadineroh = 2131297134;

    public static int propinadinerohidden = 2131297135;

    public static int propinadinerohiddenpagoconv = 2131297136;

    public static int propinamultiple = 2131297137;

    public static int radioButton = 2131297139;

    public static int radioButton2 = 2131297140;

    public static int radioButton3 = 2131297141;

    public static int radioButton4 = 2131297142;

    public static int rasonsocial = 2131297143;

    public static int readMagnetic = 2131297145;

    public static int recycler_dispositivos = 2131297147;

    public static int refvdc = 2131297148;

    public static int relativeLayout11 = 2131297149;

    public static int reprintButton = 2131297150;

    public static int rfcalertafacturaer = 2131297152;

    public static int rfcmethpago = 2131297153;

    public static int rfcrasonsocial = 2131297154;

    public static int rsalertafacturaer = 2131297158;

    public static int rsmethpago = 2131297159;

    public static int saleButton = 2131297160;

    public static int saleButtonAdditionalBitmap = 2131297161;

    public static int saleButtonAdditionalData = 2131297162;

    public static int saleButtonAdditionalDataAndBitmap = 2131297163;

    public static int scrollView = 2131297172;

    public static int scrollcontentaltaempleado = 2131297174;

    public static int scrollcontentaltaempleadoRecepcion = 2131297175;

    public static int scrollmenuplatillo = 2131297176;

    public static int scroolmensajes = 2131297177;

    public static int segundotiempo = 2131297188;

    public static int showNavButton = 2131297197;

    public static int showStatButton = 2131297198;

    public static int spinerCuentas = 2131297210;

    public static int spinnerFieldData = 2131297211;

    public static int spinnerInterfaceType = 2131297212;

    public static int spinnerTemplate = 2131297213;

    public static int spinneredad = 2131297214;

    public static int spinnermesclador = 2131297215;

    public static int spinnerpropinas = 2131297216;

    public static int spinnersexocambiodenombre = 2131297217;

    public static int spnSexoNFC = 2131297220;

    public static int spnSexoNFCEdita = 2131297221;

    public static int statusButton = 2131297235;

    public static int subtotalcuentaweb = 2131297241;

    public static int switch1 = 2131297245;

    public static int switcimpresorapersonal = 2131297246;

    public static int switcimpresoratrabajo = 2131297247;

    public static int tarjetaamericanboton = 2131297262;

    public static int tarjetaamericanbotonNFC = 2131297263;

    public static int tarjetadecreditoboton = 2131297264;

    public static int tarjetadecreditobotonNFC = 2131297265;

    public static int tarjetadedebitoboton = 2131297266;

    public static int tarjetadedebitobotonNFC = 2131297267;

    public static int tedxtView36 = 2131297268;

    public static int telefonofactura = 2131297269;

    public static int tercertiempo = 2131297270;

    public static int tes = 2131297271;

    public static int tes2 = 2131297272;

    public static int textView = 2131297278;

    public static int textView10 = 2131297279;

    public static int textView100 = 2131297280;

    public static int textView101 = 2131297281;

    public static int textView101pgcon = 2131297282;

    public static int textView101pglealtad = 2131297283;

    public static int textView102 = 2131297284;

    public static int textView103 = 2131297285;

    public static int textView104 = 2131297286;

    public static int textView105 = 2131297287;

    public static int textView106 = 2131297288;

    public static int textView107 = 2131297289;

    public static int textView108 = 2131297290;

    public static int textView109 = 2131297291;

    public static int textView11 = 2131297292;

    public static int textView110 = 2131297293;

    public static int textView111 = 2131297294;

    public static int textView112 = 2131297295;

    public static int textView113 = 2131297296;

    public static int textView114 = 2131297297;

    public static int textView115 = 2131297298;

    public static int textView115_1 = 2131297299;

    public static int textView115_2 = 2131297300;

    public static int textView115_3 = 2131297301;

    public static int textView116 = 2131297302;

    public static int textView117 = 2131297303;

    public static int textView118 = 2131297304;

    public static int textView119 = 2131297305;

    public static int textView12 = 2131297306;

    public static int textView120 = 2131297307;

    public static int textView121 = 2131297308;

    public static int textView122 = 2131297309;

    public static int textView123 = 2131297310;

    public static int textView124 = 2131297311;

    public static int textView125 = 2131297312;

    public static int textView126 = 2131297313;

    public static int textView127 = 2131297314;

    public static int textView128 = 2131297315;

    public static int textView129 = 2131297316;

    public static int textView13 = 2131297317;

    public static int textView130 = 2131297318;

    public static int textView131 = 2131297319;

    public static int textView132 = 2131297320;

    public static int textView133 = 2131297321;

    public static int textView134 = 2131297322;

    public static int textView135 = 2131297323;

    public static int textView136 = 2131297324;

    public static int textView137 = 2131297325;

    public static int textView138 = 2131297326;

    public static int textView139 = 2131297327;

    public static int textView14 = 2131297328;

    public static int textView140 = 2131297329;

    public static int textView141 = 2131297330;

    public static int textView142 = 2131297331;

    public static int textView143 = 2131297332;

    public static int textView144 = 2131297333;

    public static int textView145 = 2131297334;

    public static int textView146 = 2131297335;

    public static int textView147 = 2131297336;

    public static int textView148 = 2131297337;

    public static int textView149 = 2131297338;

    public static int textView15 = 2131297339;

    public static int textView150 = 2131297340;

    public static int textView151 = 2131297341;

    public static int textView152 = 2131297342;

    public static int textView153 = 2131297343;

    public static int textView154 = 2131297344;

    public static int textView155 = 2131297345;

    public static int textView156 = 2131297346;

    public static int textView157 = 2131297347;

    public static int textView158 = 2131297348;

    public static int textView159 = 2131297349;

    public static int textView15a = 2131297350;

    public static int textView15b = 2131297351;

    public static int textView16 = 2131297352;

    public static int textView160 = 2131297353;

    public static int textView162 = 2131297354;

    public static int textView163 = 2131297355;

    public static int textView17 = 2131297356;

    public static int textView172 = 2131297357;

    public static int textView173 = 2131297358;

    public static int textView173b = 2131297359;

    public static int textView173c = 2131297360;

    public static int textView173k = 2131297361;

    public static int textView173l = 2131297362;

    public static int textView173m = 2131297363;

    public static int textView173n = 2131297364;

    public static int textView173v = 2131297365;

    public static int textView173x = 2131297366;

    public static int textView173z = 2131297367;

    public static int textView17Gerente = 2131297368;

    public static int textView18 = 2131297369;

    public static int textView19 = 2131297370;

    public static int textView2 = 2131297371;

    public static int textView20 = 2131297372;

    public static int textView21 = 2131297373;

    public static int textView22 = 2131297374;

    public static int textView223 = 2131297375;

    public static int textView23 = 2131297376;

    public static int textView24 = 2131297377;

    public static int textView25 = 2131297378;

    public static int textView253 = 2131297379;

    public static int textView26 = 2131297380;

    public static int textView27 = 2131297381;

    public static int textView28 = 2131297382;

    public static int textView283 = 2131297383;

    public static int textView29 = 2131297384;

    public static int textView3 = 2131297385;

    public static int textView30 = 2131297386;

    public static int textView31 = 2131297387;

    public static int textView32 = 2131297388;

    public static int textView33 = 2131297389;

    public static int textView34 = 2131297390;

    public static int textView35 = 2131297391;

    public static int textView35b = 2131297392;

    public static int textView36 = 2131297393;

    public static int textView362 = 2131297394;

    public static int textView3623 = 2131297395;

    public static int textView363 = 2131297396;

    public static int textView37 = 2131297397;

    public static int textView38 = 2131297398;

    public static int textView39 = 2131297399;

    public static int textView4 = 2131297400;

    public static int textView40 = 2131297401;

    public static int textView41 = 2131297402;

    public static int textView42 = 2131297403;

    public static int textView43 = 2131297404;

    public static int textView44 = 2131297405;

    public static int textView45 = 2131297406;

    public static int textView45tt = 2131297407;

    public static int textView46 = 2131297408;

    public static int textView47 = 2131297409;

    public static int textView48 = 2131297410;

    public static int textView49 = 2131297411;

    public static int textView4cerrar = 2131297412;

    public static int textView4pedido = 2131297413;

    public static int textView4pedido7h = 2131297414;

    public static int textView5 = 2131297415;

    public static int textView50 = 2131297416;

    public static int textView51 = 2131297417;

    public static int textView52 = 2131297418;

    public static int textView52ccs = 2131297419;

    public static int textView52pccs = 2131297420;

    public static int textView53 = 2131297421;

    public static int textView54 = 2131297422;

    public static int textView55 = 2131297423;

    public static int textView55ccs = 2131297424;

    public static int textView55dccs = 2131297425;

    public static int textView55pago = 2131297426;

    public static int textView56 = 2131297427;

    public static int textView57 = 2131297428;

    public static int textView57ccs = 2131297429;

    public static int textView57p = 2131297430;

    public static int textView58 = 2131297431;

    public static int textView58p = 2131297432;

    public static int textView59 = 2131297433;

    public static int textView6 = 2131297434;

    public static int textView60 = 2131297435;

    public static int textView601 = 2131297436;

    public static int textView61 = 2131297437;

    public static int textView62 = 2131297438;

    public static int textView62wifi = 2131297439;

    public static int textView63 = 2131297440;

    public static int textView64 = 2131297441;

    public static int textView64wifi = 2131297442;

    public static int textView65 = 2131297443;

    public static int textView65wifi = 2131297444;

    public static int textView66 = 2131297445;

    public static int textView67 = 2131297446;

    public static int textView68 = 2131297447;

    public static int textView69 = 2131297448;

    public static int textView7 = 2131297449;

    public static int textView70 = 2131297450;

    public static int textView71 = 2131297451;

    public static int textView72 = 2131297452;

    public static int textView73 = 2131297453;

    public static int textView73o = 2131297454;

    public static int textView74 = 2131297455;

    public static int textView75 = 2131297456;

    public static int textView76 = 2131297457;

    public static int textView77 = 2131297458;

    public static int textView78 = 2131297459;

    public static int textView79 = 2131297460;

    public static int textView8 = 2131297461;

    public static int textView80 = 2131297462;

    public static int textView81 = 2131297463;

    public static int textView82 = 2131297464;

    public static int textView82a = 2131297465;

    public static int textView83 = 2131297466;

    public static int textView84 = 2131297467;

    public static int textView85 = 2131297468;

    public static int textView86 = 2131297469;

    public static int textView87 = 2131297470;

    public static int textView88 = 2131297471;

    public static int textView89 = 2131297472;

    public static int textView9 = 2131297473;

    public static int textView90 = 2131297474;

    public static int textView91 = 2131297475;

    public static int textView92 = 2131297476;

    public static int textView93 = 2131297477;

    public static int textView94 = 2131297478;

    public static int textView95 = 2131297479;

    public static int textView96 = 2131297480;

    public static int textView97 = 2131297481;

    public static int textView98 = 2131297482;

    public static int textView99 = 2131297483;

    public static int textViewFieldData = 2131297484;

    public static int textViewIdentifier = 2131297485;

    public static int textViewInterfaceType = 2131297486;

    public static int textViewTemplate = 2131297487;

    public static int textViewdialogalta = 2131297488;

    public static int textViewt73 = 2131297489;

    public static int textViewu73 = 2131297490;

    public static int textVieww73 = 2131297491;

    public static int text_gallery = 2131297492;

    public static int text_home = 2131297493;

    public static int text_slideshow = 2131297495;

    public static int textoEditableLealtad = 2131297499;

    public static int textoborrargetnetnetpay = 2131297500;

    public static int textviewescribiendo = 2131297501;

    public static int textwebsockets = 2131297502;

    public static int tip = 2131297504;

    public static int titleInsumo = 2131297507;

    public static int titleplatilloitem = 2131297510;

    public static int titulo = 2131297511;

    public static int titulo_borrado = 2131297512;

    public static int titulo_borradoerror = 2131297513;

    public static int titulodescuentoweb = 2131297514;

    public static int tituloeliminacionplatiillo = 2131297515;

    public static int titulorestante = 2131297516;

    public static int titulosubtotalweb = 2131297517;

    public static int titulosubtotalwebp = 2131297518;

    public static int titulosubtotalwebp2 = 2131297519;

    public static int titulosubtotalwebt = 2131297520;

    public static int toolbar = 2131297522;

    public static int totalcerrarcuenta = 2131297525;

    public static int totalcuentaweb = 2131297526;

    public static int totaldemesa = 2131297527;

    public static int totaldemesa2 = 2131297528;

    public static int totalhhiden = 2131297529;

    public static int totalhidden = 2131297530;

    public static int totalpagadocuentageneral = 2131297531;

    public static int totalrestante = 2131297532;

    public static int totalrestanteh = 2131297533;

    public static int totalsaldoccs = 2131297534;

    public static int totalvendido = 2131297535;

    public static int trans_amount_layout = 2131297537;

    public static int tvProgressCounter = 2131297546;

    public static int tvProgressText = 2131297547;

    public static int tvResponse = 2131297548;

    public static int txtApellidoNFC = 2131297549;

    public static int txtApellidoNFCEdita = 2131297550;

    public static int txtCPNFC = 2131297551;

    public static int txtCPNFCEdita = 2131297552;

    public static int txtCalleNFC = 2131297553;

    public static int txtCalleNFCEdita = 2131297554;

    public static int txtCantidadInsumo = 2131297555;

    public static int txtCantidadVenta = 2131297556;

    public static int txtCantidadVentaitem = 2131297557;

    public static int txtCargoTarjetaDelivery = 2131297558;

    public static int txtCiudadMoral = 2131297559;

    public static int txtCiudadNFC = 2131297560;

    public static int txtCiudadNFCEdita = 2131297561;

    public static int txtClaveInsumoitem = 2131297562;

    public static int txtContrase = 2131297563;

    public static int txtContraseEdita = 2131297564;

    public static int txtCorreoContRes = 2131297565;

    public static int txtCorreoEnvioDialog = 2131297566;

    public static int txtCorreoNFC = 2131297567;

    public static int txtCorreoNFCEdita = 2131297568;

    public static int txtDiaMes = 2131297569;

    public static int txtDiaMesNombre = 2131297570;

    public static int txtDireccionFiscal = 2131297571;

    public static int txtDireccionFiscalMoral = 2131297572;

    public static int txtDireccionRes = 2131297573;

    public static int txtEnviarPedidoInsumo = 2131297574;

    public static int txtEnviarPedidoInsumoRecepcion = 2131297575;

    public static int txtEnviarRecoecion = 2131297576;

    public static int txtEstadoNFC = 2131297577;

    public static int txtEstadoNFCEdita = 2131297578;

    public static int txtEstatus = 2131297579;

    public static int txtEstatusPedidosGerente = 2131297580;

    public static int txtExistencia = 2131297581;

    public static int txtFecha = 2131297582;

    public static int txtFechaEscrituraMoral = 2131297583;

    public static int txtFechaFirmaContrato = 2131297584;

    public static int txtFechaFolioMercantilMoral = 2131297585;

    public static int txtFechaHistorial = 2131297586;

    public static int txtFechaNacimientoNFC = 2131297587;

    public static int txtFechaNacimientoNFCEdita = 2131297588;

    public static int txtFechaPedidoInsumos = 2131297589;

    public static int txtFechaPedidosGerente = 2131297590;

    public static int txtFechaProxVisitRes = 2131297591;

    public static int txtFechaProxVisitResNueva = 2131297592;

    public static int txtFolio = 2131297593;

    public static int txtFolioMercantilMoral = 2131297594;

    public static int txtFolioPedido = 2131297595;

    public static int txtHoraHistorial = 2131297596;

    public static int txtImporte = 2131297597;

    public static int txtImportePedidosGerente = 2131297598;

    public static int txtInvene3dfc = 2131297599;

    public static int txtInvenedfc = 2131297600;

    public static int txtInventaReal = 2131297601;

    public static int txtInventariTeorico = 2131297602;

    public static int txtInventarioReal = 2131297603;

    public static int txtMesa = 2131297604;

    public static int txtMesaRecuperaOrden = 2131297605;

    public static int txtNombre = 2131297606;

    public static int txtNombreComp = 2131297607;

    public static int txtNombreCompMoral = 2131297608;

    public static int txtNombreCont = 2131297609;

    public static int txtNombreInsumo = 2131297610;

    public static int txtNombreMesero = 2131297611;

    public static int txtNombreMeseroGerente = 2131297612;

    public static int txtNombreMeseroRecuperaOrden = 2131297613;

    public static int txtNombreNFC = 2131297614;

    public static int txtNombreNFCEdita = 2131297615;

    public static int txtNombreNotarioMoral = 2131297616;

    public static int txtNombreProducto = 2131297617;

    public static int txtNombreRepresentateMoral = 2131297618;

    public static int txtNombreRes = 2131297619;

    public static int txtNumMesasRes = 2131297620;

    public static int txtNumMeseRes = 2131297621;

    public static int txtNumPedidoInsumos = 2131297622;

    public static int txtNumeroEscrituraMoral = 2131297623;

    public static int txtNumeroNotarioMoral = 2131297624;

    public static int txtObjetivoSocialMoral = 2131297625;

    public static int txtObservacionesHistorial = 2131297626;

    public static int txtObservacionesProxVisitRes = 2131297627;

    public static int txtObservacionesProxVisitResNueva = 2131297628;

    public static int txtPRoveedor = 2131297629;

    public static int txtPRoveedorEstatus = 2131297630;

    public static int txtPaisNFC = 2131297631;

    public static int txtPaisNFCEdita = 2131297632;

    public static int txtPedido = 2131297633;

    public static int txtPersonaFisicaContrato = 2131297634;

    public static int txtPersonaMoralContrato = 2131297635;

    public static int txtPlatillo = 2131297636;

    public static int txtPlatilloitem = 2131297637;

    public static int txtPorProveedor = 2131297638;

    public static int txtPropinaDelivery = 2131297639;

    public static int txtPuestoMoral = 2131297640;

    public static int txtQR = 2131297641;

    public static int txtRFC = 2131297642;

    public static int txtRFCMoral = 2131297643;

    public static int txtReenviarPedido = 2131297644;

    public static int txtRepartir = 2131297645;

    public static int txtRepear = 2131297646;

    public static int txtRepearEdita = 2131297647;

    public static int txtSaldoNFC = 2131297648;

    public static int txtSerialeNFC = 2131297649;

    public static int txtServicioDomicilioDelivery = 2131297650;

    public static int txtTagContent = 2131297651;

    public static int txtTelefonoContRes = 2131297652;

    public static int txtTelefonoNFC = 2131297653;

    public static int txtTelefonoNFCEdita = 2131297654;

    public static int txtTotal = 2131297655;

    public static int txtTotalAmerican = 2131297656;

    public static int txtTotalCredito = 2131297657;

    public static int txtTotalDebito = 2131297658;

    public static int txtTotalDia = 2131297659;

    public static int txtTotalDiaSinCerrar = 2131297660;

    public static int txtTotalEfectivo = 2131297661;

    public static int txtTotalFacturado = 2131297662;

    public static int txtTotalGeneral = 2131297663;

    public static int txtTotalGerente = 2131297664;

    public static int txtTotalGerenteRecuperaOrden = 2131297665;

    public static int txtTotalImporteGerente = 2131297666;

    public static int txtTotalImporteGerenteItem = 2131297667;

    public static int txtTotalInsumo = 2131297668;

    public static int txtTotalPedido = 2131297669;

    public static int txtTotalPedidoInsumo = 2131297670;

    public static int txtTotalPedidoInsumoRecepcion = 2131297671;

    public static int txtTotalRepartirGerente = 2131297672;

    public static int txtTotalSinFacturar = 2131297673;

    public static int txtTotalVendidoGerente = 2131297674;

    public static int txtTotalVentas = 2131297675;

    public static int txtTotalVentasitem = 2131297676;

    public static int txtVentaTotal = 2131297677;

    public static int txtcantidadplatillo = 2131297678;

    public static int txtcantidadplatillobebidas = 2131297679;

    public static int txthoraProxVisitRes = 2131297680;

    public static int txthoraProxVisitResNueva = 2131297681;

    public static int txvagregadoporusuario = 2131297682;

    public static int txvalertanombrecliente = 2131297683;

    public static int txvalertanombreclientecerrar = 2131297684;

    public static int txvalertanombreclientepedido = 2131297685;

    public static int txvalertatextogeneral = 2131297686;

    public static int txvalertnumeromesa = 2131297687;

    public static int txvalertnumeromesacerrar = 2131297688;

    public static int txvalertnumeromesapedido = 2131297689;

    public static int txvalertnumeromesapedido7h = 2131297690;

    public static int txvbotonagregar = 2131297691;

    public static int txvbotoncerrarcuenta = 2131297692;

    public static int txvbotoncerrarcuenta2 = 2131297693;

    public static int txvbotoncerrarcuentaGerente = 2131297694;

    public static int txvbotonfinalizar = 2131297695;

    public static int txvbotonfinalizarGerente = 2131297696;

    public static int txvfactpag = 2131297697;

    public static int txvlabelimprecion = 2131297698;

    public static int txvmesclador = 2131297699;

    public static int txvmescladortitle = 2131297700;

    public static int txvmetpag = 2131297701;

    public static int txvnumeromesalabel = 2131297702;

    public static int txvpocentajechange = 2131297703;

    public static int txvpropinacerrarcuenta = 2131297704;

    public static int txvpropinacerrarcuentaccs = 2131297705;

    public static int txvpropinapedidosterminados = 2131297706;

    public static int txvsubtotalcerrarcuenta = 2131297707;

    public static int txvsubtotalcerrarcuentaccs = 2131297708;

    public static int valor1 = 2131297714;

    public static int valor2 = 2131297715;

    public static int viegrupgetnet = 2131297717;

    public static int viewcamposextras = 2131297724;

    public static int viewescribiendo = 2131297725;

    public static int viewgrupnetpay = 2131297726;

    public static int viewgrupninguno = 2131297727;

    public static int viewlistamesas = 2131297728;

    public static int viewmesasitem = 2131297729;

    public static int viewmesasitemDelivery = 2131297730;

    public static int viewpendienteenvio = 2131297731;

    public static int viewscanqr = 2131297732;

    public static int vistaamericaexpressmultiple = 2131297735;

    public static int vistabotones = 2131297736;

    public static int vistacargandodartos = 2131297737;

    public static int vistacierre = 2131297738;

    public static int vistacomidarapida = 2131297739;

    public static int vistacreditomultiple = 2131297740;

    public static int vistadebitomultiple = 2131297741;

    public static int vistadetalles = 2131297742;

    public static int vistanombreplatilloocarpeta = 2131297743;

    public static int vistapersonal = 2131297744;

    public static int vistapropina = 2131297745;

    public static int vistaredonda = 2131297746;

    public static int vistarestante = 2131297747;

    public static int vistavotonaceptar = 2131297748;

    public static int voidButton = 2131297749;

    public static int zonassleccionmesas4 = 2131297761;
  }

  public static final class layout {
    private layout() {}

    public static int aacomprartareta = 2131492864;

    public static int aalertdialog = 2131492865;

    public static int aalertdialogpagocombinado = 2131492866;

    public static int aalertdialogpagocombinadocomidarapida = 2131492867;

    public static int activity_agrega_producto_entrega = 2131492896;

    public static int activity_alimentos_vendidos = 2131492897;

    public static int activity_asigna_mesa_gerente = 2131492898;

    public static int activity_cobra_cuenta_lealtad = 2131492899;

    public static int activity_datos_nueva_ruta = 2131492900;

    public static int activity_edita_datos_nfc = 2131492901;

    public static int activity_entrega_de_insumos = 2131492902;

    public static int activity_escaneo_ruta = 2131492903;

    public static int activity_firmar_entrega = 2131492904;

    public static int activity_genera_contrato = 2131492905;

    public static int activity_grafica_gerentes = 2131492906;

    public static int activity_insumos_menu = 2131492907;

    public static int activity_insumos_menus_proveedor = 2131492908;

    public static int activity_insumos_vendidos = 2131492909;

    public static int activity_lista_bluetooht = 2131492910;

    public static int activity_lista_insumos_pedido = 2131492911;

    public static int activity_listado_pedido_enviado = 2131492912;

    public static int activity_main = 2131492913;

    public static int activity_maps = 2131492914;

    public static int activity_mensaje_envio_pedido = 2131492915;

    public static int activity_mostar_pedidos_nuevo = 2131492916;

    public static int activity_mostar_registros_mensajes = 2131492917;

    public static int activity_mostrar_mensajes_cliente = 2131492918;

    public static int activity_mostrar_mensajes_cliente2 = 2131492919;

    public static int activity_muestra_datos_restaurante = 2131492920;

    public static int activity_nueva_venta = 2131492921;

    public static int activity_ordena_gerente = 2131492922;

    public static int activity_pedido_insumo = 2131492923;

    public static int activity_pedidos_entregados = 2131492924;

    public static int activity_read_nfc = 2131492925;

    public static int activity_realizar_entrega = 2131492926;

    public static int activity_recupera_pedido_gerente = 2131492927;

    public static int activity_reporte_insumos = 2131492928;

    public static int activity_reporte_promedio_dia = 2131492929;

    public static int activity_reporte_venta_promedio = 2131492930;

    public static int activity_template_print = 2131492931;

    public static int activitynetpay = 2131492932;

    public static int activitynetpaylistapagos = 2131492933;

    public static int alertaconfiguracion = 2131492935;

    public static int alertaempleados = 2131492936;

    public static int alertaempleados_item = 2131492937;

    public static int alertas_item = 2131492938;

    public static int app_bar_main = 2131492939;

    public static int bubble_layoutmotivo = 2131492940;

    public static int cambio_mesero_gerente_item = 2131492941;

    public static int cambio_mesero_item = 2131492942;

    public static int cambiode = 2131492943;

    public static int cambiofactura = 2131492944;

    public static int cambionombre = 2131492945;

    public static int cargar_saldo_nfc = 2131492946;

    public static int cerrar_cuenta_comida_rapida = 2131492947;

    public static int cerrar_cuenta_web = 2131492948;

    public static int cerrar_cuenta_web_pagada = 2131492949;

    public static int cerrarcuenta = 2131492950;

    public static int cerrarcuentaseparada = 2131492951;

    public static int cerrarcuentasolitario = 2131492952;

    public static int clientecuentaseparada = 2131492953;

    public static int complementos_empleados_item = 2131492954;

    public static int configgen = 2131492955;

    public static int contacto = 2131492956;

    public static int content_main = 2131492957;

    public static int delivery_fragment = 2131492959;

    public static int detallespedidos = 2131492974;

    public static int detallespedidoscompletos = 2131492975;

    public static int dialog_cambia_cantidad = 2131492976;

    public static int dialog_cobro_cuenta_lealtad = 2131492977;

    public static int dialog_envio_correo = 2131492978;

    public static int dialog_error_cobro_lealtad = 2131492979;

    public static int dialog_progress = 2131492980;

    public static int dialog_proveedores = 2131492981;

    public static int dialog_seleccion = 2131492982;

    public static int dialog_tipo_contrato = 2131492983;

    public static int dialogborrarpedido = 2131492984;

    public static int dialogcomentario = 2131492985;

    public static int dialogerror = 2131492986;

    public static int dialogqr = 2131492987;

    public static int dispositivobluetoo = 2131492988;

    public static int eliminarplatillos = 2131492989;

    public static int empleadospedidos_item2 = 2131492990;

    public static int empleadossubpedidos_item = 2131492991;

    public static int fragment_cambiomesero = 2131492992;

    public static int fragment_gallery = 2131492993;

    public static int fragment_home = 2131492994;

    public static int fragment_home2 = 2131492995;

    public static int fragment_insumos = 2131492996;

    public static int fragment_mesa = 2131492997;

    public static int fragment_pedidos = 2131492998;

    public static int fragment_pedidos_comidarapida = 2131492999;

    public static int fragment_pedidos_completos_gerente = 2131493000;

    public static int fragment_pedidoscompletos = 2131493001;

    public static int fragment_pedidosgerente = 2131493002;

    public static int fragment_programa_lealtad = 2131493003;

    public static int fragment_prueba_impresora = 2131493004;

    public static int fragment_qr = 2131493005;

    public static int fragment_reporte_ejecutivo = 2131493006;

    public static int fragment_slideshow = 2131493007;

    public static int fragment_ventas_restaurant = 2131493008;

    public static int framentcambiomeserogerente = 2131493009;

    public static int getnet_netpay_none = 2131493010;

    public static int idiomabienvenida = 2131493011;

    public static int insumosvendidoslayout = 2131493012;

    public static int itamcancelarpago = 2131493013;

    public static int item_guardado_insumos = 2131493014;

    public static int item_layout_insumos_menu = 2131493015;

    public static int item_lista_pedidos_enviados = 2131493016;

    public static int item_lista_pedidos_insumos = 2131493017;

    public static int item_objetivos_gerente = 2131493018;

    public static int item_pedidos_existencia = 2131493019;

    public static int itemhistorialvisitas = 2131493020;

    public static int itemmailfactura = 2131493021;

    public static int itemnfc = 2131493022;

    public static int itempagoconvinado = 2131493023;

    public static int itempagoconvinadocomidarapida = 2131493024;

    public static int itemproveedores_pedidos = 2131493025;

    public static int lista_empleados_item = 2131493026;

    public static int listaempleados = 2131493027;

    public static int listainsumos = 2131493028;

    public static int listamesasdisponible = 2131493029;

    public static int listaordenesgerente = 2131493030;

    public static int listarecuperaornedesgerente = 2131493031;

    public static int login = 2131493032;

    public static int main_map_activity = 2131493033;

    public static int mensaje_cliente = 2131493034;

    public static int mensaje_cliente2 = 2131493035;

    public static int mensaje_mesero = 2131493036;

    public static int mensaje_mesero2 = 2131493037;

    public static int mesadisponiblesitem = 2131493038;

    public static int mesasitem = 2131493039;

    public static int metodopago = 2131493040;

    public static int minicobro = 2131493041;

    public static int mostrarpedidos = 2131493042;

    public static int mostrarpedidos_item = 2131493043;

    public static int mostrarpedidos_item2 = 2131493044;

    public static int mostrarpedidos_item2gerente = 2131493045;

    public static int mostrarpedidos_item2tiempos = 2131493046;

    public static int mostrarpedidos_itemgerente = 2131493047;

    public static int mostrarpedidos_itemtiempos = 2131493048;

    public static int mostrarpedidoscompletos = 2131493049;

    public static int mostrarpedidoscompletos_item = 2131493050;

    public static int mostrarpedidoscompletos_item2 = 2131493051;

    public static int mostrarpedidoscompletosgerente = 2131493052;

    public static int mostrarsubpedidos_item = 2131493053;

    public static int motivodescuentogeneral = 2131493054;

    public static int nav_header_main = 2131493057;

    public static int nueva_alerta = 2131493073;

    public static int nueva_mesa = 2131493074;

    public static int nueva_mesas_item = 2131493075;

    public static int objetivos = 2131493076;

    public static int patanlladecontrasenanumerica = 2131493077;

    public static int pedidoempleado = 2131493078;

    public static int pedidoempleado_cliente_item = 2131493079;

    public static int pedidoempleado_cliente_seleccionplatillo_comida_rapida = 2131493080;

    public static int pedidoempleado_cliente_seleccionplatillo_item = 2131493081;

    public static int pedidoempleado_cliente_seleccionplatillo_platillo = 2131493082;

    public static int pedidos_alertas_item = 2131493083;

    public static int pedidos_completos_comida_rapida = 2131493084;

    public static int pedidos_completos_intem_gerente = 2131493085;

    public static int pedidos_completos_item = 2131493086;

    public static int pedidos_completos_item2 = 2131493087;

    public static int pedidos_dispositivos_item = 2131493088;

    public static int pedidos_item = 2131493089;

    public static int pedidos_item_clientes = 2131493090;

    public static int pedidos_item_comida_rapida = 2131493091;

    public static int pedidos_item_mesascojuntas = 2131493092;

    public static int pedidos_item_netpay = 2131493093;

    public static int pedidosalertas_item = 2131493094;

    public static int pedidosempleados_platillos_item2 = 2131493095;

    public static int platillo_seleccionado = 2131493096;

    public static int pregunta_qr_lista = 2131493097;

    public static int prueba_get_net = 2131493098;

    public static int registrodividido = 2131493099;

    public static int reporteventaslayout = 2131493100;

    public static int seccionplatillo = 2131493101;

    public static int separadaoconjunta = 2131493105;

    public static int signature = 2131493106;

    public static int sleccion_mesa = 2131493107;

    public static int tamanoplatillo = 2131493109;

    public static int vista_impresora = 2131493110;

    public static int websocket = 2131493111;
  }

  public static final class menu {
    private menu() {}

    public static int activity_main_drawer = 2131558400;

    public static int main = 2131558401;

    public static int main_alimentos_vendidos = 2131558402;

    public static int main_insumos = 2131558403;

    public static int menu_delivery = 2131558404;

    public static int menu_entregapedido = 2131558405;

    public static int menu_objetivos = 2131558406;

    public static int menuchats = 2131558407;

    public static int menucheck = 2131558408;

    public static int menucuentacompleta = 2131558409;

    public static int menuempleado = 2131558410;

    public static int menumesa = 2131558411;

    public static int menumesaimpresora = 2131558412;

    public static int menupedidofracment = 2131558413;

    public static int menupedidos = 2131558414;

    public static int menuvalores = 2131558415;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher = 2131623936;

    public static int ic_launcher_round = 2131623937;
  }

  public static final class navigation {
    private navigation() {}

    public static int mobile_navigation = 2131689472;
  }

  public static final class raw {
    private raw() {}

    public static int alertasonido = 2131755008;

    public static int label1_field_data = 2131755009;

    public static int label2_field_data = 2131755010;

    public static int mensajeentrante = 2131755011;

    public static int receipt1_field_data = 2131755012;

    public static int receipt2_field_data = 2131755013;

    public static int receipt3_field_data = 2131755014;

    public static int sonidomensaje = 2131755015;
  }

  public static final class string {
    private string() {}

    public static int Bdversion = 2131820544;

    public static int action_settings = 2131820573;

    public static int app_name = 2131820575;

    public static int bluetoothCheckBox = 2131820577;

    public static int defaultMacAddress = 2131820581;

    public static int default_notification_channel_id = 2131820582;

    public static int discoveryButton = 2131820587;

    public static int empty = 2131820588;

    public static int fieldData = 2131820591;

    public static int getJobStatus = 2131820592;

    public static int google_maps_key = 2131820593;

    public static int hintJobId = 2131820595;

    public static int home_second = 2131820596;

    public static int identifier = 2131820597;

    public static int interfaceTextView = 2131820598;

    public static int interfaceType = 2131820599;

    public static int lanCheckBox = 2131820600;

    public static int login_contrasena = 2131820601;

    public static int login_entrar = 2131820602;

    public static int login_usuario = 2131820603;

    public static int menu_Objetivos = 2131820604;

    public static int menu_QR = 2131820605;

    public static int menu_ReporteE = 2131820606;

    public static int menu_cambiomesero = 2131820607;

    public static int menu_chat = 2131820608;

    public static int menu_close = 2131820609;

    public static int menu_delivery = 2131820610;

    public static int menu_impresora = 2131820611;

    public static int menu_insumos = 2131820612;

    public static int menu_mesas = 2131820613;

    public static int menu_pago = 2131820614;

    public static int menu_pedidos = 2131820615;

    public static int menu_pedidoscompletos = 2131820616;

    public static int menu_qr = 2131820617;

    public static int monitor = 2131820618;

    public static int monitorButton = 2131820619;

    public static int nav_header_desc = 2131820623;

    public static int nav_header_subtitle = 2131820624;

    public static int nav_header_title = 2131820625;

    public static int navigation_drawer_close = 2131820626;

    public static int navigation_drawer_open = 2131820627;

    public static int nueva_mesa = 2131820628;

    public static int nueva_mesa_aceptar = 2131820629;

    public static int nueva_mesa_cancelar = 2131820630;

    public static int nueva_mesa_selecion_mesa = 2131820631;

    public static int nueva_mesa_titulo_alerta = 2131820632;

    public static int print = 2131820638;

    public static int printingButton = 2131820639;

    public static int printingSpoolerButton = 2131820640;

    public static int spoolPrint = 2131820642;

    public static int status = 2131820643;

    public static int statusButton = 2131820644;

    public static int template = 2131820646;

    public static int templatePrintButton = 2131820647;

    public static int title_activity_maps = 2131820648;

    public static int urlserver = 2131820649;

    public static int urlserver3 = 2131820650;

    public static int urlserverAPP = 2131820651;

    public static int urlserverAPP3 = 2131820652;

    public static int usbCheckBox = 2131820653;

    public static int valorlicencia = 2131820654;

    public static int valorlicencia2 = 2131820655;
  }

  public static final class style {
    private style() {}

    public static int AlertDialogCustom = 2131886082;

    public static int AppTheme = 2131886087;

    public static int AppTheme_AppBarOverlay = 2131886088;

    public static int AppTheme_NoActionBar = 2131886089;

    public static int AppTheme_PopupOverlay = 2131886090;

    public static int CustomDatePickerDialog = 2131886283;

    public static int Theme_Dialog_Translucent = 2131886472;

    public static int Theme_Transparent = 2131886448;

    public static int Theme_Transparent3 = 2131886449;

    public static int Theme_UserDialog = 2131886450;

    public static int Transparent = 2131886473;

    public static int Transparent2 = 2131886474;
  }
}
