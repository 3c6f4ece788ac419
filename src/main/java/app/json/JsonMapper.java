package app.json;

import com.google.gson.Gson;

import pe.gob.selbenix.servicio.io.model.PersonData;

/** Reads the user's data from the token payload's JSON. */
public final class JsonMapper {
  public PersonData parse(String json) {
    return new Gson().fromJson(json, PersonData.class);
  }
}
