// Stand-in for the unserved com.tomovwgti.json.Msg: io.socket.MessageCallback only names the type.
package com.tomovwgti.json;

public class Msg {
}
