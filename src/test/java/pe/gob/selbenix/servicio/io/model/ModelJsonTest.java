package pe.gob.selbenix.servicio.io.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pe.gob.selbenix.servicio.io.model.response.ResolucionesResponse;

/** The models read the server's JSON keys through their Gson annotations. */
@RunWith(RobolectricTestRunner.class)
public class ModelJsonTest {

  @Test
  public void resolucionesEnvelopeFillsTheModel() {
    String json = "{\"IsSuccess\":true,\"Codigo\":\"0000\",\"Message\":\"ok\","
        + "\"Result\":{\"DatosDetalle\":[{\"IdExpediente\":\"7\",\"CodigoLey\":\"19990\","
        + "\"NumeroExpediente\":\"00123\",\"ExisteDocumentos\":\"1\"}]}}";
    ResolucionesResponse r = new Gson().fromJson(json, ResolucionesResponse.class);
    assertTrue(r.isSuccess());
    assertEquals("0000", r.getCodigo());
    assertEquals("19990", r.getResult().getDatosDetalle().get(0).getCodigoLey());
    assertEquals("00123", r.getResult().getDatosDetalle().get(0).getNumeroExpediente());
  }
}
