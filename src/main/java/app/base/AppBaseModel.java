/*
 * Empty abstract base type with no fields or methods, so subclasses inherit nothing but the type
 * itself.
 */
package app.base;

public abstract class AppBaseModel {

}
