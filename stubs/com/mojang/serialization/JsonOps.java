// Stand-in of DataFixerUpper.
package com.mojang.serialization;
public enum JsonOps { INSTANCE }
