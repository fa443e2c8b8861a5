package app.profile;

/**
 * Injector of UserProfileFragment, cast from the fragment component in UserProfileFragmentBase; the
 * fragment has no injected members, so it declares none.
 */
public interface PrivoNo {
}
