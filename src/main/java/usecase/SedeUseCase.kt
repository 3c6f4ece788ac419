package usecase

import actualizardatos.repository.MapRepositoryImpl
import actualizardatos.repository.SedeUbigeoContract

/** The map's data: ubigeo lists and service points. */
class SedeUseCase {
    @JvmField val repository: SedeUbigeoContract = MapRepositoryImpl()
}
