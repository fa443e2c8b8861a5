package app.usermanagement;

/**
 * Component type that the user details fragment base casts its generated component to.
 */
public interface HiltUserDetailsComponent {
}
