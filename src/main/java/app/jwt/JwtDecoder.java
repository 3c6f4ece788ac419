package app.jwt;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/** Reads the payload of a JWT: its middle part, in Base64 URL encoding. */
public final class JwtDecoder {
  private final String token;

  public JwtDecoder(String token) {
    this.token = token;
  }

  /** The payload's JSON text. */
  public String decode() {
    return new String(Base64.getUrlDecoder().decode(token.split("\\.")[1]), StandardCharsets.UTF_8);
  }
}
