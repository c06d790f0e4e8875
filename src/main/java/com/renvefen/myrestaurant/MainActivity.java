/*
 * Hosts the main screen: a drawer navigation shell whose header shows the signed-in employee,
 * branch name and restaurant logo. onCreate gets the restaurant UUID from the Session application
 * object, or from the first row of the local usuario table when Session has none. It then asks for
 * Bluetooth connect permission. If Session holds no employee UUID it finishes; otherwise
 * hacervisainit wires the toolbar, drawer and NavController. The drawer's close item blanks
 * Session fields and opens Login.
 */
package com.renvefen.myrestaurant;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.navigation.NavigationView;
import com.renvefen.myrestaurant.ConfigGeneral.ConfigGen;
import com.renvefen.myrestaurant.transformacion.RoundedCornersTransformation;
import com.renvefen.myrestaurant.ui.sqlLiteClass.AdminSqliteOpenHelper;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

public class MainActivity extends AppCompatActivity {
    private AppBarConfiguration mAppBarConfiguration;
    private static MainActivity instance = null;
    /**
     * Starts empty so onCreate can tell whether Session supplied a UUID; hacervisainit may
     * overwrite it from the usuario table.
     */
    String UUIDRestaurantes="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


        // If the application context is not a Session, the cast throws and the empty catch leaves
        // UUIDRestaurantes empty, which sends control into the database fallback below.
        try {
            UUIDRestaurantes = ((Session) getApplicationContext()).getUUIDRestaurante();
        }catch (Exception e){

        }
        // The database is read only when Session gave no UUID; the first usuario row wins and its
        // value is trimmed, so a stored ' ab12 ' becomes 'ab12'.
        if(UUIDRestaurantes.equals("")){
            try{
                AdminSqliteOpenHelper admin = new AdminSqliteOpenHelper(this, "oriyarommisrestaurantes", null, R.string.Bdversion);
                SQLiteDatabase bd = admin.getWritableDatabase();
                Cursor fila2 = null;
                try {
                    fila2 = bd.rawQuery("select UUIDRestaurante from usuario",null);
                    if(fila2.moveToFirst()==true){
                        UUIDRestaurantes=fila2.getString(0).trim();
                    }
                } finally {
                    // Runs whether or not the query or getString throws, so the cursor and
                    // database are closed before the outer catch swallows the error and leaves the
                    // UUID empty.
                    if (fila2 != null) fila2.close();
                    bd.close();
                }
            }catch (Exception e){

            }
        }
        // Set before the permission request and the employee check, so getInstance returns this
        // activity even when it finishes right away below, and null only before any onCreate has
        // run.
        instance=this;
        //Este fragmento sirve para permitir conexiones con la impresora usando Bluetooth para SDK 31 o superior
        if (ActivityCompat.checkSelfPermission( this, android.Manifest.permission.BLUETOOTH_CONNECT ) != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT >= 23) {
            shouldShowRequestPermissionRationale(android.Manifest.permission.BLUETOOTH_CONNECT);

            // Requests BLUETOOTH_CONNECT with request code 201 only when it is not granted and the
            // device is on API 23 or later, the first level with runtime permission requests.
            requestPermissions(new String[]{ android.Manifest.permission.BLUETOOTH_CONNECT }, 201 );
        }

        // An empty employee UUID means nobody is signed in, for example after the drawer's logout
        // item ran, so the activity finishes without building the toolbar, drawer or header.
        if(((Session) getApplicationContext()).getUUIDEmpleado().equals("")){
            finish();

        }else {

            hacervisainit();
        }

    }

    /**
     * Reloads UUIDRestaurantes from the usuario table, then marks the listed destinations as top
     * level so the toolbar shows the drawer icon rather than an up arrow on them. It binds toolbar
     * and drawer to the NavController, fills the header and hooks the logo and close item.
     */
    public void hacervisainit(){//AQUI SE CARGA EL ORDENADOR DEL MENU izquierdo


        // Unlike the fallback in onCreate, this query always runs, so a usuario row replaces a
        // UUID that came from Session; on any error the previous value stays.
        try{
            AdminSqliteOpenHelper admin = new AdminSqliteOpenHelper(this, "oriyarommisrestaurantes", null, R.string.Bdversion);
            SQLiteDatabase bd = admin.getWritableDatabase();
            Cursor fila2 = null;
            try {
                fila2 = bd.rawQuery("select UUIDRestaurante from usuario",null);
                if(fila2.moveToFirst()==true){
                    UUIDRestaurantes=fila2.getString(0).trim();
                }
            } finally {
                if (fila2 != null) fila2.close();
                bd.close();
            }
        }catch (Exception e){

        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar must be the support action bar before setupActionBarWithNavController below,
        // which updates that action bar's title and navigation icon.
        setSupportActionBar(toolbar);


        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        mAppBarConfiguration = new AppBarConfiguration.Builder(

                R.id.nav_qr,
                R.id.nav_prueba_impresora,
                R.id.nav_QRS,
                R.id.nav_pedidoscompletos,

                R.id.nav_mesas,
                R.id.nav_Insumos,
                R.id.nav_pedidos_Gerentes,
                R.id.nav_pedidoscompletosGerente,
                R.id.nav_cambiomesaGerente,

                R.id.nav_Delivery,
                R.id.nav_Objectivos,
                R.id.nav_pedidos,

                 R.id.nav_chat,
                R.id.nav_ReporteEjecutivo,
                R.id.nav_ProgramaLeltad,
                R.id.nav_Ventas,
                R.id.nav_Alimentos,
                R.id.nav_Reporteinsumos)
                .setDrawerLayout(drawer)
                .build();
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        NavigationUI.setupActionBarWithNavController(this, navController, mAppBarConfiguration);
        NavigationUI.setupWithNavController(navigationView, navController);
        View header = navigationView.getHeaderView(0);
        TextView usuario = header.findViewById(R.id.fechaenmenu);
        // Prefixing an empty string makes a null name show as the text null instead of throwing.
        usuario.setText(""+((Session) this.getApplicationContext()).getNombre());

        TextView NombreEmpresa = header.findViewById(R.id.NombreEmpresa);
        NombreEmpresa.setText(""+((Session) this.getApplicationContext()).getNombreSuscursal());

        // Built from the Session UUID, not from UUIDRestaurantes: with UUID ab12 the URL is
        // urlserver + /restaurante1/Logos/Logo-ab12.png, and an empty UUID gives Logo-.png.
        String URLimg="Logos/Logo-"+((Session) this.getApplicationContext()).getUUIDRestaurante()+".png";
        String urlfoto=getResources().getString(R.string.urlserver)+"/restaurante1/"+URLimg;

        ImageView imagenn=header.findViewById(R.id.imagelogorestaurante);
        Log.e("tortutle",urlfoto);
        Transformation transformation = new RoundedCornersTransformation(5, 5);
        // If the download or decode fails, Picasso shows the sinimagen drawable in place of the
        // logo.
        Picasso.get().load(""+urlfoto).transform(transformation).error(R.drawable.sinimagen).into(imagenn);

        imagenn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent configgeneral=new Intent(MainActivity.this, ConfigGen.class);
                startActivity(configgeneral);
            }
        });

        Menu menu = navigationView.getMenu();
        menu.findItem(R.id.nav_ReporteEjecutivo).setVisible(true);
        MenuItem logoutItem8 = menu.findItem(R.id.nav_close);
        // Blanks sixteen Session fields, including UUIDEmpleado, so a later onCreate finishes at
        // once until that UUID is set again, then starts Login with request code 1936. Returning
        // true consumes the click, so the NavigationUI listener never navigates to nav_close.
        logoutItem8.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                ((Session) getApplicationContext()).setIDusuario("");
                ((Session) getApplicationContext()).setUUIDEmpleado("");
                ((Session) getApplicationContext()).setNombre("");
                ((Session) getApplicationContext()).setCorreo("");
                ((Session) getApplicationContext()).setUUIDRestaurante("");
                ((Session) getApplicationContext()).setActivarFacturacion("");
                ((Session) getApplicationContext()).setActivarPropinas("");
                ((Session) getApplicationContext()).setActivarEstacionTrabajo("");
                ((Session) getApplicationContext()).setActivarImpresoraPersonal("");
                ((Session) getApplicationContext()).setTiempo("");
                ((Session) getApplicationContext()).setNombreImpresoraDefault("");
                ((Session) getApplicationContext()).setDireccionImpresoraDefault("");
                ((Session) getApplicationContext()).setTipoUsuario("");
                ((Session) getApplicationContext()).setNombreSuscursal("");
                ((Session) getApplicationContext()).setActivarImagenes("");
                ((Session) getApplicationContext()).setComisariato("");

                Intent logsd=new Intent(getApplicationContext(), Login.class);
                startActivityForResult(logsd,1936);
                return true;
            }
        });
    }
    /**
     * Returns true without inflating a menu resource, so the toolbar shows no options.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * Each call adds one more destination listener that starts Login with request code 1936
     * whenever navigation reaches nav_close. navigateUp then opens the drawer on a top-level
     * destination or pops back otherwise; super runs only if that returns false.
     */
    @Override
    public boolean onSupportNavigateUp() {



        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        navController.addOnDestinationChangedListener((controller, destination, arguments)-> {

            if (destination.getId()==R.id.nav_close) {

               Intent logsd=new Intent(MainActivity.this, Login.class);
               startActivityForResult(logsd,1936);
           }
        });




        return NavigationUI.navigateUp(navController, mAppBarConfiguration) || super.onSupportNavigateUp();
    }

    /**
     * With no super call, Back neither closes an open drawer nor pops the navigation back stack.
     */
    @Override
    public void onBackPressed() {
        // Leave this method empty to disable back button functionality.
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
    @Override
    protected void onPostResume() {
        super.onPostResume();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    protected void onStart() {
        super.onStart();
    }
    @Override
    protected void onStop() {
        super.onStop();
    }
    @Override
    protected void onResume() {
        super.onResume();

    }
    public static MainActivity getInstance(){ return instance; }
}
