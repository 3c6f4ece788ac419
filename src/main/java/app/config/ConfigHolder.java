package app.config;

import shared.SharedConstants;

/**
 * ConfigHolder mantiene una referencia a las constantes compartidas de la aplicación.
 */
public final class ConfigHolder {
    /**
     * Each holder reads SharedConstants.INSTANCE when constructed and keeps that reference.
     */
    public final SharedConstants constants = SharedConstants.INSTANCE;
}
