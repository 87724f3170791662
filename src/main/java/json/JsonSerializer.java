/*
 * Turns Java values into JSON-style text on an Appendable, and every writer is passed an
 * AutopayStatus. Writers are looked up in two ways: getSerializer matches an exact class in the
 * serializers map, while findConverter walks the converters list and returns the first entry whose
 * type is a supertype of the class. The constructor fills both through registerDefaults, which
 * covers strings, boxed numbers, booleans, dates and primitive arrays by exact class, and Map,
 * Iterable, Enum and several f5 types by supertype. The static writers for collections, maps,
 * arrays and beans hand nested values to AutopayFlow.b and name/value pairs to writeEntry.
 */
package json;

import f5.AutopayFlow;
import f5.AutopayStatus;
import f5.BalanceSummary;
import f5.BudgetMapperKt;
import f5.BelneRexDetails;
import f5.ItemContent;
import f5.NavigationHelper;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.math.BigInteger;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

public class JsonSerializer {

  /**
   * Writes an ItemContent by calling its own e method on the output; the AutopayStatus is not
   * passed on.
   */
  public static final Serializer<ItemContent> simpleWriter = new Serializer<ItemContent>() {
    @Override
    public <E extends ItemContent> void write(E object, Appendable output, AutopayStatus AutopayStatus)
        throws IOException
    {
      object.e(output);
    }
  };

  /**
   * Writes a BalanceSummary by delegating to its b method, with both the output and the
   * AutopayStatus.
   */
  public static final Serializer<BalanceSummary> contextWriter = new Serializer<BalanceSummary>() {
    @Override
    public <E extends BalanceSummary> void write(E object, Appendable output, AutopayStatus AutopayStatus)
        throws IOException
    {
      object.b(output, AutopayStatus);
    }
  };

  /**
   * Appends whatever NavigationHelper.l returns for the given AutopayStatus.
   */
  public static final Serializer<NavigationHelper> jsonElementWriter = new Serializer<NavigationHelper>() {
    @Override
    public <E extends NavigationHelper> void write(E object, Appendable output, AutopayStatus AutopayStatus)
        throws IOException {
      output.append(object.l(AutopayStatus));
    }
  };

  /**
   * Appends the result of BudgetMapperKt.j; the AutopayStatus is ignored.
   */
  public static final Serializer<BudgetMapperKt> rawValueWriter = new Serializer<BudgetMapperKt>() {
    @Override
    public <E extends BudgetMapperKt> void write(E object, Appendable output, AutopayStatus AutopayStatus)
        throws IOException {
      output.append(object.j());
    }
  };

  public static final Serializer<Iterable<? extends Object>> iterableWriter = new Serializer<Iterable<? extends Object>>() {
    @Override
    public <E extends Iterable<? extends Object>> void write(E object, Appendable output, AutopayStatus AutopayStatus)
        throws IOException
    {
      // Frames the elements with c and d. Before each element it calls e for the first and a for
      // later ones, then calls b after it. An empty iterable gets only c then d. Null elements are
      // written as the literal null rather than passed to AutopayFlow.b.
      AutopayStatus.c(output);
      boolean first = true;
      for (Object i : object) {
        if (first) {
          first = false;
          AutopayStatus.e(output);
        } else {
          AutopayStatus.a(output);
        }

        if (i == null) {
          output.append("null");
        } else {
          AutopayFlow.b(i, output, AutopayStatus);
        }

        AutopayStatus.b(output);
      }
      AutopayStatus.d(output);
    }
  };

  public static final Serializer<Object> arrayWriter = new Serializer<Object>() {
    @Override
    public <E> void write(E object, Appendable output, AutopayStatus AutopayStatus)
        throws IOException
    {
      AutopayStatus.c(output);
      // The cast throws ClassCastException for primitive arrays such as int[], which have their
      // own serializers in registerDefaults.
      Object[] array = (Object[]) object;
      // first becomes true once an element has been written, so m is called before each element
      // but the first: three elements give two m calls. Unlike in iterableWriter, null elements
      // are passed to AutopayFlow.b as well.
      boolean first = false;
      for (Object i : array) {
        if (first) {
          AutopayStatus.m(output);
        } else {
          first = true;
        }
        AutopayFlow.b(i, output, AutopayStatus);
      }
      AutopayStatus.d(output);
    }
  };

  public static final Serializer<Enum<?>> enumWriter = new Serializer<Enum<?>>() {
    @Override
    public <E extends Enum<?>> void write(E object, Appendable output, AutopayStatus AutopayStatus)
        throws IOException
    {
      // Uses name(), so a constant whose toString is overridden is still written under its
      // declared name.
      AutopayStatus.p(output, object.name());
    }
  };

  public static final Serializer<Map<String, ? extends Object>> mapWriter = new Serializer<Map<String, ? extends Object>>() {
    @Override
    public <E extends Map<String, ? extends Object>> void write(E object, Appendable output, AutopayStatus AutopayStatus)
        throws IOException
    {
      AutopayStatus.n(output);
      boolean first = true;
      Iterator<? extends Map.Entry<String, ? extends Object>> iter = object.entrySet().iterator();
      while (iter.hasNext()) {
        Map.Entry<String,? extends Object> o = iter.next();

        Object value = o.getValue();
        // When AutopayStatus.g() is true, entries with a null value are skipped entirely; first
        // only changes for written entries, so a skipped leading entry does not cause a separator
        // before the next one.
        if (value == null && AutopayStatus.g())
          continue;

        if (first) {
          first = false;
          // l comes before the first written entry and m before each later one; n opens and o
          // closes the map, so an empty map gets only n then o.
          AutopayStatus.l(output);
        } else {
          AutopayStatus.m(output);
        }

        writeEntry(o.getKey().toString(), value, output, AutopayStatus);
      }

      AutopayStatus.o(output);
    }

  };

  /**
   * Writes one name/value pair: the name, then k, then the value, then j. The name is written bare
   * when AutopayStatus.h(name) is false; otherwise it is quoted, with its characters passed
   * through AutopayFlow.a. A null name becomes the literal null.
   */
  public static void writeEntry(String name, Object value, Appendable output, AutopayStatus AutopayStatus)
      throws IOException
  {
    if (name == null) {
      output.append("null");
    } else if (!AutopayStatus.h(name)) {
      output.append(name);
    } else {
      output.append('"');
      AutopayFlow.a(name, output, AutopayStatus);
      output.append('"');
    }

    AutopayStatus.k(output);
    // String values go straight to AutopayStatus.p; every other value, including null, goes
    // through AutopayFlow.b.
    if (value instanceof String) {
      AutopayStatus.p(output, (String)value);
    } else {
      AutopayFlow.b(value, output, AutopayStatus);
    }

    AutopayStatus.j(output);
  }

  /**
   * Writes an object as name/value pairs taken from its fields. It starts with the runtime class
   * and moves up through superclasses until Object, so subclass fields come before inherited ones.
   * Any exception, including an IOException from the output, reaches the caller wrapped in a
   * RuntimeException.
   */
  public static final Serializer<Object> beanWriter = new Serializer<Object>() {
    @Override
    public <E extends Object> void write(E object, Appendable output, AutopayStatus AutopayStatus)
        throws IOException
    {
      try {
        Class clazz = object.getClass();
        AutopayStatus.n(output);

        boolean first = false;

        while (clazz != Object.class) {
          for (Field f : clazz.getDeclaredFields()) {
            // transient, static and final fields are skipped; public fields are read directly, others via getters
            int mod = f.getModifiers();
            if ((mod & (Modifier.TRANSIENT | Modifier.STATIC | Modifier.FINAL)) > 0)
              continue;

            Object value;
            if ((mod & Modifier.PUBLIC) > 0) {
              value = f.get(object);
            } else {
              // The getter name comes from BelneRexDetails.a and is searched only among methods
              // declared by the current class, so a getter inherited from a superclass is not
              // found; a failed lookup is swallowed and leaves method null.
              String methodName = BelneRexDetails.a(f.getName());
              Method method = null;

              try {
                method = clazz.getDeclaredMethod(methodName);
              } catch (Exception e) {
              }

              if (method == null) {
                Class type = f.getType();
                // Only boolean fields get a second name to try; if it fails too the field is
                // treated as having no getter.
                if (type == Boolean.TYPE || type == Boolean.class) {
                  methodName = BelneRexDetails.b(f.getName());
                  try {
                    method = clazz.getDeclaredMethod(methodName);
                  } catch (Exception e) {
                  }
                }
              }

              // A field with no getter found is left out of the output rather than read directly.
              if (method == null)
                continue;

              value = method.invoke(object);
            }

            if (value == null && AutopayStatus.g())
              continue;

            // As in arrayWriter, m goes before each written field except the first.
            if (first) {
              AutopayStatus.m(output);
            } else {
              first = true;
            }

            writeEntry(f.getName(), value, output, AutopayStatus);
          }


          clazz = clazz.getSuperclass();
        }

        AutopayStatus.o(output);
      } catch (Exception e) {
        throw new RuntimeException(e) ;
      }
    }
  };

  /**
   * Exact-class lookup table; a later registerSerializer call for the same class replaces the
   * earlier entry, so of the three Boolean registrations only the last is kept.
   */
  private HashMap<Class<?>, Serializer<?>> serializers = new HashMap<>();

  /**
   * Supertype fallbacks, checked in insertion order.
   */
  private LinkedList<ConverterEntry> converters = new LinkedList<>();

  public JsonSerializer() {
    registerDefaults();
  }

  /**
   * Exact match only: a subclass of a registered class, such as java.sql.Timestamp for Date, gets
   * null here.
   */
  public Serializer getSerializer(Class clazz) {
    return serializers.get(clazz);
  }

  /**
   * Returns the first converter, in registration order, whose type is clazz or a supertype of it;
   * e.g. a class implementing both Map and Iterable gets mapWriter, because Map was added first.
   * Returns null when none match.
   */
  public Serializer findConverter(Class<?> clazz) {
    Iterator<ConverterEntry> iter = converters.iterator();
    while (iter.hasNext()) {
      ConverterEntry entry = iter.next();
      if (entry.type.isAssignableFrom(clazz))
        return entry.serializer;
    }

    return null;
  }

  public void registerDefaults() {
    registerSerializer(new Serializer<String>() {
      @Override
      public void write(String object, Appendable output, AutopayStatus AutopayStatus) throws IOException {
        AutopayStatus.p(output, object);
      }
    }, String.class);

    registerSerializer(new Serializer<Boolean>() {
      @Override
      public void write(Boolean object, Appendable output, AutopayStatus AutopayStatus)
          throws IOException
      {
        output.append(object.toString());
      }
    }, Boolean.class);

    registerSerializer(new Serializer<Double>() {
      @Override
      public void write(Double object, Appendable output, AutopayStatus AutopayStatus)
          throws IOException
      {
        // Infinity and NaN have no JSON number form, so both infinities and NaN are written as
        // null; for example 1.0/0 gives null.
        if (object.isInfinite() || object.isNaN())
          output.append("null");
        else
          output.append(object.toString());
      }
    }, Double.class);

    registerSerializer(new Serializer<Date>() {
      @Override
      public void write(Date object, Appendable output, AutopayStatus AutopayStatus)
          throws IOException
      {
        // Writes Date.toString() between quotes, with its characters passed through AutopayFlow.a,
        // as quoted names are in writeEntry.
        output.append('"');
        AutopayFlow.a(object.toString(), output, AutopayStatus);
        output.append('"');
      }
    }, Date.class);

    registerSerializer(new Serializer<Float>() {
      @Override
      public void write(Float object, Appendable output, AutopayStatus AutopayStatus)  throws IOException {

        if (object.isInfinite() || object.isNaN())
          output.append("null");
         else
          output.append(object.toString());

      }
    }, Float.class);

    // One instance covers the five listed types and writes toString, so a BigInteger keeps all its
    // digits and Long values are not rounded.
    registerSerializer(new Serializer<Number>() {
      @Override
      public void write(Number object, Appendable output, AutopayStatus AutopayStatus)
          throws IOException {
        output.append(object.toString());
      }
    }, Integer.class, Long.class, Byte.class, Short.class, BigInteger.class);

    registerSerializer(new Serializer<Boolean>() {
      @Override
      public void write(Boolean object, Appendable output, AutopayStatus AutopayStatus)
          throws IOException
      {
        output.append(object.toString());
      }
    }, Boolean.class);

    registerSerializer(new Serializer<Boolean>() {
      @Override
      public void write(Boolean object, Appendable output, AutopayStatus AutopayStatus)
          throws IOException
      {
        output.append(object.toString());
      }
    }, Boolean.class);

    // Serializers for primitive arrays

    registerSerializer(new Serializer<int[]>() {
      @Override
      public void write(int[] object, Appendable output, AutopayStatus AutopayStatus)
          throws IOException
      {
        AutopayStatus.c(output);
        boolean first = false;
        for (int i : object) {
          if (first) {
            AutopayStatus.m(output);
          } else {
            first = true;
          }
          output.append(Integer.toString(i));
        }
        AutopayStatus.d(output);
      }
    }, int[].class);

    registerSerializer(new Serializer<short[]>() {
      @Override
      public void write(short[] object, Appendable output, AutopayStatus AutopayStatus)
          throws IOException
      {
        AutopayStatus.c(output);
        boolean first = false;
        for (short i : object) {
          if (first) {
            AutopayStatus.m(output);
          } else {
            first = true;
          }
          output.append(Short.toString(i));
        }
        AutopayStatus.d(output);
      }
    }, short[].class);

    registerSerializer(new Serializer<long[]>() {
      @Override
      public void write(long[] object, Appendable output, AutopayStatus AutopayStatus)
          throws IOException
      {
        AutopayStatus.c(output);
        boolean first = false;
        for (long i : object) {
          if (first) {
            AutopayStatus.m(output);
          } else {
            first = true;
          }
          output.append(Long.toString(i));
        }
        AutopayStatus.d(output);
      }
    }, long[].class);

    registerSerializer(new Serializer<float[]>() {
      @Override
      public void write(float[] object, Appendable output, AutopayStatus AutopayStatus)
          throws IOException
      {
        AutopayStatus.c(output);
        boolean first = false;
        for (float i: object) {
          if (first) {
            AutopayStatus.m(output);
          } else {
            first = true;
          }
          // Each non-finite element becomes null on its own, so {1.5f, NaN} gives 1.5 followed by
          // null.
          output.append(Float.isInfinite(i) || Float.isNaN(i) ? "null" : Float.toString(i));
        }
        AutopayStatus.d(output);
      }
    }, float[].class);

    registerSerializer(new Serializer<double[]>() {
      @Override
      public void write(double[] object, Appendable output, AutopayStatus AutopayStatus)
          throws IOException
      {
        AutopayStatus.c(output);
        boolean first = false;
        for (double i : object) {
          if (first) {
            AutopayStatus.m(output);
          } else {
            first = true;
          }
          output.append(Double.isInfinite(i) || Double.isNaN(i) ? "null" : Double.toString(i));
        }
        AutopayStatus.d(output);
      }
    }, double[].class);

    registerSerializer(new Serializer<boolean[]>() {
      @Override
      public void write(boolean[] object, Appendable output, AutopayStatus AutopayStatus)
          throws IOException
      {
        AutopayStatus.c(output);
        boolean first = false;
        for (boolean i : object) {
          if (first) {
            AutopayStatus.m(output);
          } else {
            first = true;
          }
          output.append(Boolean.toString(i));
        }
        AutopayStatus.d(output);
      }
    }, boolean[].class);

    // Order matters to findConverter: the f5 types come first, then Map, Iterable and Enum.
    addConverter(BalanceSummary.class, contextWriter);
    addConverter(ItemContent.class, simpleWriter);
    addConverter(NavigationHelper.class, jsonElementWriter);
    addConverter(BudgetMapperKt.class, rawValueWriter);
    addConverter(Map.class, mapWriter);
    addConverter(Iterable.class, iterableWriter);
    addConverter(Enum.class, enumWriter);
  }

  /**
   * Appends, so converters added later are consulted only after all the defaults.
   */
  public void addConverter(Class<?> type, Serializer<?> converter) {
    converters.addLast(new ConverterEntry(type, converter));
  }

  static class ConverterEntry {
    public Class<?> type;

    public Serializer<?> serializer;

    public ConverterEntry(Class<?> type, Serializer<?> serializer) {
      this.type = type;
      this.serializer = serializer;
    }
  }

  /**
   * Maps each listed class to the same serializer instance.
   */
  public <T extends Object> void registerSerializer(Serializer<T> serializer, Class<?>... types) {
    for (Class type: types)
      serializers.put(type, serializer);
  }

}
