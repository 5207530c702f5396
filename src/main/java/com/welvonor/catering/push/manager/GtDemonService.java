package com.welvonor.catering.push.manager;

import com.igexin.sdk.PushService;

/**
 * 推送守护服务: the push service PushHelper hands to PushManager.initialize.
 */
public class GtDemonService extends PushService {
}
