// Replacement of DataFixerUpper's RecordCodecBuilder: builds a record codec from named fields and a constructor.
package com.mojang.serialization.codecs;

import com.mojang.datafixers.util.Function3;
import com.mojang.datafixers.util.Function4;
import com.mojang.datafixers.util.Function5;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;

/**
 * One field of a record type {@code O}: how to read it from an {@code O} and how to
 * encode/decode it. Records encode to a {@code LinkedHashMap} keyed by field name.
 *
 * <p>Usage: {@code create(instance -> instance.group(f1, ..., fn).apply(instance, constructor))},
 * with 1 to 5 fields.
 */
public final class RecordCodecBuilder<O, F> {
    private final MapCodec<F> field;
    private final Function<O, F> getter;

    public RecordCodecBuilder(MapCodec<F> field, Function<O, F> getter) {
        this.field = field;
        this.getter = getter;
    }

    /** The codec described by the recipe that {@code builder} returns. */
    public static <O> Codec<O> create(Function<Instance<O>, ? extends Built<O>> builder) {
        return builder.apply(new Instance<>());
    }

    private void encodeInto(O record, Map<String, Object> out) {
        field.encodeInto(getter.apply(record), out);
    }

    private F decodeFrom(Map<?, ?> map) {
        return field.decodeFrom(map);
    }

    /** Handed to the {@link #create} lambda; groups the fields of a record of type {@code O}. */
    public static final class Instance<O> {
        private Instance() {
        }

        /**
         * Only one to five fields can be grouped here, whereas DataFixerUpper's Instance accepts
         * up to sixteen.
         */
        public <F1> Product1<O, F1> group(RecordCodecBuilder<O, F1> f1) {
            return new Product1<>(f1);
        }

        public <F1, F2> Product2<O, F1, F2> group(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2) {
            return new Product2<>(f1, f2);
        }

        public <F1, F2, F3> Product3<O, F1, F2, F3> group(RecordCodecBuilder<O, F1> f1,
                RecordCodecBuilder<O, F2> f2, RecordCodecBuilder<O, F3> f3) {
            return new Product3<>(f1, f2, f3);
        }

        public <F1, F2, F3, F4> Product4<O, F1, F2, F3, F4> group(RecordCodecBuilder<O, F1> f1,
                RecordCodecBuilder<O, F2> f2, RecordCodecBuilder<O, F3> f3, RecordCodecBuilder<O, F4> f4) {
            return new Product4<>(f1, f2, f3, f4);
        }

        public <F1, F2, F3, F4, F5> Product5<O, F1, F2, F3, F4, F5> group(RecordCodecBuilder<O, F1> f1,
                RecordCodecBuilder<O, F2> f2, RecordCodecBuilder<O, F3> f3, RecordCodecBuilder<O, F4> f4,
                RecordCodecBuilder<O, F5> f5) {
            return new Product5<>(f1, f2, f3, f4, f5);
        }
    }

    public static final class Product1<O, F1> {
        private final RecordCodecBuilder<O, F1> f1;

        private Product1(RecordCodecBuilder<O, F1> f1) {
            this.f1 = f1;
        }

        /**
         * The instance argument is ignored in this stub, whereas DataFixerUpper's products apply
         * the constructor through it.
         */
        public Built<O> apply(Instance<O> instance, Function<F1, O> constructor) {
            return new Built<>(List.of(f1), map -> constructor.apply(f1.decodeFrom(map)));
        }
    }

    public static final class Product2<O, F1, F2> {
        private final RecordCodecBuilder<O, F1> f1;
        private final RecordCodecBuilder<O, F2> f2;

        private Product2(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2) {
            this.f1 = f1;
            this.f2 = f2;
        }

        public Built<O> apply(Instance<O> instance, BiFunction<F1, F2, O> constructor) {
            return new Built<>(List.of(f1, f2), map -> constructor.apply(f1.decodeFrom(map), f2.decodeFrom(map)));
        }
    }

    public static final class Product3<O, F1, F2, F3> {
        private final RecordCodecBuilder<O, F1> f1;
        private final RecordCodecBuilder<O, F2> f2;
        private final RecordCodecBuilder<O, F3> f3;

        private Product3(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2, RecordCodecBuilder<O, F3> f3) {
            this.f1 = f1;
            this.f2 = f2;
            this.f3 = f3;
        }

        public Built<O> apply(Instance<O> instance, Function3<F1, F2, F3, O> constructor) {
            return new Built<>(List.of(f1, f2, f3), map -> constructor.apply(
                    f1.decodeFrom(map), f2.decodeFrom(map), f3.decodeFrom(map)));
        }
    }

    public static final class Product4<O, F1, F2, F3, F4> {
        private final RecordCodecBuilder<O, F1> f1;
        private final RecordCodecBuilder<O, F2> f2;
        private final RecordCodecBuilder<O, F3> f3;
        private final RecordCodecBuilder<O, F4> f4;

        private Product4(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2, RecordCodecBuilder<O, F3> f3,
                RecordCodecBuilder<O, F4> f4) {
            this.f1 = f1;
            this.f2 = f2;
            this.f3 = f3;
            this.f4 = f4;
        }

        public Built<O> apply(Instance<O> instance, Function4<F1, F2, F3, F4, O> constructor) {
            return new Built<>(List.of(f1, f2, f3, f4), map -> constructor.apply(
                    f1.decodeFrom(map), f2.decodeFrom(map), f3.decodeFrom(map), f4.decodeFrom(map)));
        }
    }

    public static final class Product5<O, F1, F2, F3, F4, F5> {
        private final RecordCodecBuilder<O, F1> f1;
        private final RecordCodecBuilder<O, F2> f2;
        private final RecordCodecBuilder<O, F3> f3;
        private final RecordCodecBuilder<O, F4> f4;
        private final RecordCodecBuilder<O, F5> f5;

        private Product5(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2, RecordCodecBuilder<O, F3> f3,
                RecordCodecBuilder<O, F4> f4, RecordCodecBuilder<O, F5> f5) {
            this.f1 = f1;
            this.f2 = f2;
            this.f3 = f3;
            this.f4 = f4;
            this.f5 = f5;
        }

        public Built<O> apply(Instance<O> instance, Function5<F1, F2, F3, F4, F5, O> constructor) {
            return new Built<>(List.of(f1, f2, f3, f4, f5), map -> constructor.apply(
                    f1.decodeFrom(map), f2.decodeFrom(map), f3.decodeFrom(map), f4.decodeFrom(map),
                    f5.decodeFrom(map)));
        }
    }

    /** The finished recipe: a codec that encodes each field in order and decodes through the constructor. */
    public static final class Built<O> implements Codec<O> {
        private final List<RecordCodecBuilder<O, ?>> fields;
        private final Function<Map<?, ?>, O> decoder;

        private Built(List<RecordCodecBuilder<O, ?>> fields, Function<Map<?, ?>, O> decoder) {
            this.fields = fields;
            this.decoder = decoder;
        }

        @Override
        public Object encode(O value) {
            Map<String, Object> tree = new LinkedHashMap<>();
            for (RecordCodecBuilder<O, ?> f : fields) {
                f.encodeInto(value, tree);
            }
            return tree;
        }

        @Override
        public O decode(Object tree) {
            if (!(tree instanceof Map<?, ?> map)) {
                throw new IllegalStateException("Not a map: " + tree);
            }
            // Fields decode left to right, and the first one that fails throws. DataFixerUpper
            // instead returns a DataResult that combines the errors of every failing field.
            return decoder.apply(map);
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder("RecordCodec[");
            for (int i = 0; i < fields.size(); i++) {
                sb.append(i == 0 ? "" : ", ").append(fields.get(i).field);
            }
            return sb.append(']').toString();
        }
    }
}
