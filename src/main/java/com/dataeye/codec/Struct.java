package com.dataeye.codec;

import java.io.Serializable;

/**
 * A record of the tagged binary format: it writes its fields with their tags, reads them back by
 * the same tags and lists them for display.
 */
public abstract class Struct implements Serializable {

    public abstract void writeTo(StructWriter os);

    public abstract void readFrom(StructReader is);

    public abstract void display(StringBuilder sb, int level);
}
