package app.compat.appkinds

/**
 * The app's role of the R8-merged class in app/compat/MiscUtils.kt (left out of the build: its other
 * roles are okhttp, media3 and emoji internals): a stateless object that the injectors build with its
 * no-argument constructor and put in a screen's field (ProSubscriptionActivity.controller,
 * WalletFragment.balanceAdapter). No member of it is called.
 */
class MiscUtils
