// A stand-in for the cocos2d-x engine, which is not rebuilt; scenes are not drawn.
// Only its class name is used, as the hosts' log tag.
package org.cocos2dx.lib;

public class Cocos2dxActivity {
}
