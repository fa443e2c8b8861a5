package holders

/** The type of UserDetailsFragment's `loader` slot, which nothing in the app sets or reads. */
class UserDetailsOwnerHolder
