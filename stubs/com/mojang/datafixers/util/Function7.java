// Stand-in of DataFixerUpper.
package com.mojang.datafixers.util;
public interface Function7<T1, T2, T3, T4, T5, T6, T7, R> { R apply(T1 a, T2 b, T3 c, T4 d, T5 e, T6 f, T7 g); }
