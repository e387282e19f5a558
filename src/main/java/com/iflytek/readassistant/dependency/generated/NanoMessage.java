/*
 * Implements protobuf-nano encoding and decoding by reflection for subclasses that pass their
 * public field names in tag order, so the field at position i gets field number i + 1. The
 * constructor resolves those names once per class into a shared cache and sets defaults. writeTo
 * and computeSerializedSize walk the same array through write, which either writes or only
 * measures. mergeFrom maps each incoming tag back to a field and decodes it with read. Repeated
 * fields are Java arrays, with one wire entry per element.
 */
package com.iflytek.readassistant.dependency.generated;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Wire code shared by the protobuf-nano messages: each message names its public fields in tag
 * order (field number = position + 1). Field types: String, int, long, boolean, a message, or an
 * array of one of these (repeated). Defaults as javanano: "" and empty arrays, null messages.
 */
public abstract class NanoMessage extends MessageNano {
    /**
     * Shared by all instances and keyed by concrete class. If two threads construct the same class
     * at once, both build equal arrays and the later put wins.
     */
    private static final Map<Class<?>, Field[]> FIELDS = new ConcurrentHashMap<>();
    private final Field[] fields;

    protected NanoMessage(String... names) {
        Field[] f = FIELDS.get(getClass());
        // getField finds only public fields, so a misspelled or non-public name fails here on
        // first construction as IllegalStateException.
        if (f == null) {
            f = new Field[names.length];
            try {
                for (int i = 0; i < names.length; i++) {
                    f[i] = getClass().getField(names[i]);
                }
            } catch (NoSuchFieldException e) {
                throw new IllegalStateException(e);
            }
            FIELDS.put(getClass(), f);
        }
        fields = f;
        // Runs inside the superclass constructor, before any subclass field initializers, so such
        // initializers would overwrite these defaults. Message fields stay null, and primitives
        // stay zero or false.
        for (Field x : f) {
            Class<?> t = x.getType();
            if (t == String.class) {
                set(x, "");
            } else if (t.isArray()) {
                set(x, Array.newInstance(t.getComponentType(), 0));
            }
        }
    }

    /**
     * Merges data into msg and returns it, turning the checked invalid-data exception into an
     * unchecked IllegalArgumentException.
     */
    protected static <T extends MessageNano> T parse(T msg, byte[] data) {
        try {
            return MessageNano.mergeFrom(msg, data);
        } catch (InvalidProtocolBufferNanoException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano out) throws IOException {
        for (int i = 0; i < fields.length; i++) {
            Object v = get(fields[i]);
            // Array elements are written with always set, so an empty string or 0 inside an array
            // still gets its own entry, while a scalar equal to its default is skipped. For
            // example, an int at index 2 holding 0 writes nothing, but an array [0, 5] at index 6
            // writes two entries with tag 7.
            if (v != null && v.getClass().isArray()) {
                for (int k = 0; k < Array.getLength(v); k++) {
                    write(out, i + 1, Array.get(v, k), true);
                }
            } else {
                write(out, i + 1, v, false);
            }
        }
        super.writeTo(out);
    }

    /**
     * Returns the encoded size of one tagged value and writes it only when out is non-null. This
     * lets computeSerializedSize reuse the same skip rules, so the measured size matches what
     * writeTo emits. Null and unsupported values count as 0, and a non-null message is written
     * even when it is empty.
     */
    private static int write(CodedOutputByteBufferNano out, int tag, Object v, boolean always)
            throws IOException {
        int size = 0;
        if (v instanceof String) {
            if (always || !((String) v).isEmpty()) {
                size = CodedOutputByteBufferNano.computeStringSize(tag, (String) v);
                if (out != null) out.writeString(tag, (String) v);
            }
        } else if (v instanceof Integer) {
            if (always || (Integer) v != 0) {
                size = CodedOutputByteBufferNano.computeInt32Size(tag, (Integer) v);
                if (out != null) out.writeInt32(tag, (Integer) v);
            }
        } else if (v instanceof Long) {
            if (always || (Long) v != 0L) {
                size = CodedOutputByteBufferNano.computeInt64Size(tag, (Long) v);
                if (out != null) out.writeInt64(tag, (Long) v);
            }
        } else if (v instanceof Boolean) {
            if (always || (Boolean) v) {
                size = CodedOutputByteBufferNano.computeBoolSize(tag, (Boolean) v);
                if (out != null) out.writeBool(tag, (Boolean) v);
            }
        } else if (v instanceof MessageNano) {
            size = CodedOutputByteBufferNano.computeMessageSize(tag, (MessageNano) v);
            if (out != null) out.writeMessage(tag, (MessageNano) v);
        }
        return size;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        try {
            for (int i = 0; i < fields.length; i++) {
                Object v = get(fields[i]);
                if (v != null && v.getClass().isArray()) {
                    for (int k = 0; k < Array.getLength(v); k++) {
                        size += write(null, i + 1, Array.get(v, k), true);
                    }
                } else {
                    size += write(null, i + 1, v, false);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return size;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano in) throws IOException {
        while (true) {
            int tag = in.readTag();
            // The low three bits of a tag hold the wire type and the rest hold the field number,
            // so tag 18 is field 2 with wire type 2. A tag of 0 marks the end of input.
            int n = tag >>> 3;
            if (tag == 0) {
                return this;
            } else if (n < 1 || n > fields.length) {
                // Unknown field numbers are skipped, and skipField returning false also ends the
                // merge.
                if (!in.skipField(tag)) {
                    return this;
                }
            } else {
                Field f = fields[n - 1];
                Class<?> t = f.getType();
                // Each occurrence of a repeated tag appends one element by copying into an array
                // one longer, so entries a then b grow the field from [] to [a] to [a, b].
                if (t.isArray()) {
                    Object old = get(f);
                    int len = old == null ? 0 : Array.getLength(old);
                    Object arr = Array.newInstance(t.getComponentType(), len + 1);
                    if (len > 0) System.arraycopy(old, 0, arr, 0, len);
                    Array.set(arr, len, read(in, t.getComponentType()));
                    set(f, arr);
                } else {
                    set(f, read(in, t));
                }
            }
        }
    }

    private static Object read(CodedInputByteBufferNano in, Class<?> t) throws IOException {
        if (t == String.class) return in.readString();
        if (t == int.class) return in.readInt32();
        if (t == long.class) return in.readInt64();
        if (t == boolean.class) return in.readBool();
        // Any other type is treated as a message: it is created through its public no-arg
        // constructor and filled by readMessage, and a creation failure surfaces as IOException.
        try {
            MessageNano m = (MessageNano) t.newInstance();
            in.readMessage(m);
            return m;
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IOException(e);
        }
    }

    private Object get(Field f) {
        try {
            return f.get(this);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private void set(Field f, Object v) {
        try {
            f.set(this, v);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
