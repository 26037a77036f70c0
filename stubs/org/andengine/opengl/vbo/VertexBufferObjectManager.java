// Stand-in for AndEngine GLES2 (not served): there are no vertex buffers to manage.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
