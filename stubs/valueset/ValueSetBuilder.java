// Stand-in for the Pangle/Gromore ad SDK's ValueSetBuilder: builds the ValueSet handed through its bridges.
package valueset;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;

import java.util.HashMap;
import java.util.Map;

public final class ValueSetBuilder {
    public static final ValueSet EMPTY_VALUE_SET = create().build();

    /** Answers every call with null. */
    public static final Bridge EMPTY_BRIDGE = new Bridge() {
        @Override
        public <T> T call(int methodId, ValueSet valueSet, Class<T> returnType) {
            return null;
        }

        @Override
        public ValueSet values() {
            return EMPTY_VALUE_SET;
        }
    };

    private final Map<Integer, Object> values;

    private ValueSetBuilder(int size) {
        values = new HashMap<>(Math.max(size, 1));
    }

    public static ValueSetBuilder create() {
        return new ValueSetBuilder(0);
    }

    public static ValueSetBuilder createWithSize(int size) {
        return new ValueSetBuilder(size);
    }

    public ValueSetBuilder putInt(int key, int value) {
        values.put(key, value);
        return this;
    }

    public ValueSetBuilder putBoolean(int key, boolean value) {
        values.put(key, value);
        return this;
    }

    public ValueSetBuilder putObject(int key, Object value) {
        values.put(key, value);
        return this;
    }

    public ValueSet build() {
        return new Values(new HashMap<>(values));
    }

    /** A missing or mistyped slot reads as 0, false or null. */
    private static final class Values implements ValueSet {
        private final Map<Integer, Object> values;

        Values(Map<Integer, Object> values) {
            this.values = values;
        }

        @Override
        public int intValue(int key) {
            Object v = values.get(key);
            return v instanceof Integer ? (Integer) v : 0;
        }

        @Override
        public boolean booleanValue(int key) {
            return Boolean.TRUE.equals(values.get(key));
        }

        @Override
        public <T> T objectValue(int key, Class<T> type) {
            Object v = values.get(key);
            return type.isInstance(v) ? type.cast(v) : null;
        }
    }
}
