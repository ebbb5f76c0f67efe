// Stand-in for the old socket.io Java client (io.socket): the acknowledge handle that callbacks receive.
package io.socket;

public interface IOAcknowledge {
}
