package repository

import app.data.resoluciones.ResolucionesPresenter

/** The state of the resolutions screen. */
class ResolucionesState {
    @JvmField val presenter = ResolucionesPresenter()
}
