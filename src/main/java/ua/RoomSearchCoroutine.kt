/*
 * Builds a CreateRoomResultCall from the search arguments and the view model's dataSources on the
 * IO dispatcher. The result is returned once execution is back on the caller's context.
 */
package ua

import app.remote.CreateRoomResultCall
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

                    suspend fun roomSearch(
                      viewModel: NewRoomViewModel,
                      query: String,
                      page: Int,
                      pageSize: Int,
                      sortAscending: Boolean,
                      filter: String?,
                      limit: Int?,
                      isFavorite: Boolean,
                      isPrivate: Boolean,
                      isActive: Boolean,
                      includeArchived: Boolean,
                      includeHidden: Boolean,
                    ): Any? {
                        val dataSources = viewModel.dataSources
                        val dispatcher = Dispatchers.IO
                        return withContext(dispatcher) {
                            // Arguments pass through in declaration order with dataSources last; a
                            // null filter or limit is forwarded as it is.
                            CreateRoomResultCall(query, page, pageSize, sortAscending, filter, limit, isFavorite, isPrivate, isActive, includeArchived, includeHidden, dataSources)
                        }
                    }
