package session;

import androidx.lifecycle.MutableLiveData;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import model.RegimenItem;
import pe.gob.selbenix.servicio.io.model.PersonData;
import pe.gob.selbenix.servicio.io.model.response.BoletasPagoResponse;
import pe.gob.selbenix.servicio.io.model.response.CommonData;
import pe.gob.selbenix.servicio.io.model.response.ResolucionesDatosDetalle;
import pe.gob.selbenix.servicio.io.model.response.cronograma.CronogramaDetallePago;

/** The session of the signed-in user, shared by every screen. */
public final class SessionState {
  public static final SessionState INSTANCE = new SessionState();
  public static final SessionState instance = INSTANCE;

  /** The user's token from login, sent as "Bearer" to the user's own records. */
  public static String token = "";
  /** The map service's token; empty until the map signs in. */
  public static String sessionId = "";
  /** The affiliation service's token; empty until that service signs in. */
  public static String sessionToken = "";
  /** The pensioner situation service's token; empty until that service signs in. */
  public static String tipoRepresentante = "";
  /** The user's data from the token. */
  public static PersonData personData = new PersonData();
  /** The profile the app shows: "A", "NA" or "P". */
  public static String userType = "";
  /** The virtual key typed at login. */
  public static String virtualKey = "";
  /** Whether the contributions question was answered. */
  public static boolean loggedIn;

  public static ArrayList<CommonData> documentTypes = new ArrayList<>();
  public static MutableLiveData<List<BoletasPagoResponse>> boletas = new MutableLiveData<>();
  public static MutableLiveData<List<RegimenItem>> regimenes = new MutableLiveData<>();
  public static List<ResolucionesDatosDetalle> resoluciones = new ArrayList<>();
  public static List<CronogramaDetallePago> detallePago = new ArrayList<>();
  public static List<Object> pendingItems = new ArrayList<>();

  /** The contributions summary shown after the contributions query. */
  public static String aportesSummary = "";
  /** The address of the contributions PDF. */
  public static String contenido = "";
  public static Object cachedResult;
  public static Object pendingFragment;
  /** The last PDF saved. */
  public static File pdfFile;
  public static boolean indNoAfilSpp;
  public static boolean indNoAfilSnp;


  private SessionState() {
  }

  public void storeUserType(String type) {
    userType = type;
  }
}
