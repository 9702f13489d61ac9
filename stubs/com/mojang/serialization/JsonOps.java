// Stand-in of DataFixerUpper: not the real API.
package com.mojang.serialization;
public enum JsonOps { INSTANCE }
