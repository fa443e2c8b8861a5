/*
 * Exposes a stored user as a flow read through userDao, with the work moved to the IO dispatcher,
 * and also carries Gson and the API service for actions.
 */
package app.remote

import com.google.gson.Gson
import app.api.MedadApi
import app.entity.UserEntity
import app.upload.db.SignalCollector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn

class UserRepository(
    val gson: Gson,
    val apiService: MedadApi,
    val userDao: SignalCollector
) {


    /**
     * A null id gives a one-item flow of null without touching userDao. Otherwise the flow from
     * getById is returned, and both cases run under flowOn(Dispatchers.IO).
     */
    fun observeUser(id: String?): Flow<UserEntity?> = id.let {
        if (id == null) flowOf(null)
        else
            userDao.getById(id)
    }.flowOn(Dispatchers.IO)

}
