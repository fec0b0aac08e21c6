/*
 * Immutable record binding a type and its owner type to a transcoder.
 */
package app.registry;

import app.codec.Transcoder;

public final class TypeBinding {
  public final Transcoder converter;
  public final Class ownerType;
  public final Class type;

  public TypeBinding(Class type, Class ownerType, Transcoder converter) {
    this.type = type;
    this.ownerType = ownerType;
    this.converter = converter;
  }
}
