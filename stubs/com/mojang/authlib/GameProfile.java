// Stand-in of authlib: not the real API.
package com.mojang.authlib;
import java.util.*;
public record GameProfile(UUID getId, String getName) {}
