// Stand-in for AndEngine GLES2 (not served): there is no GL state to hold.
package org.andengine.opengl.util;

public class GLState {
}
