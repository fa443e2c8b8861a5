package Ga;

/**
 * Injector of TicketsFragment, cast from the fragment component in TicketsHiltFragment; the fragment
 * has no injected members, so it declares none.
 */
public interface TicketsFragmentComponent {
}
