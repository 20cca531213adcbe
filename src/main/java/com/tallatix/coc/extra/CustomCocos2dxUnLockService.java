/*
 * Supplies the unlock service's resource loader: a ResLoader by default, held in a public field
 * that getResourceLoader returns as it stands at call time.
 */
package com.tallatix.coc.extra;

import org.cocos2dx.lib.Cocos2dxUnLockService;
import org.cocos2dx.lib.IResourceLoader;

public abstract class CustomCocos2dxUnLockService extends
        Cocos2dxUnLockService {

    public IResourceLoader resourceLoader = new ResLoader();

    @Override
    public IResourceLoader getResourceLoader() {
        return resourceLoader;
    }
}
