package app.messaging

import app.remote.ApiServices2

/**
 * The object FactoryModule.createMessageQueue builds for the view-model component over the
 * (Gson, API) holder it reads from the parent's config provider.
 */
class MessageQueue(val apiServices: ApiServices2)
