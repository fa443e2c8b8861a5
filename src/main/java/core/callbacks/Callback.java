/*
 * Contract to bind an owner to an id, create from a resource source and expose a source.
 */
package core.callbacks;

import descriptor.RoleFilterReset;

import creators.InstructorCreator;

import sources.ResourceSource;

public interface Callback {
    void bind(InstructorCreator owner, Object id);

    Object create(ResourceSource source);

    RoleFilterReset getSource();
}
