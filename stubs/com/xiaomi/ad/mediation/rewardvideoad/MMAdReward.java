/*
 * Stand-in for Xiaomi's ad mediation (an ad service): the reward a watched video earns.
 */
package com.xiaomi.ad.mediation.rewardvideoad;

public class MMAdReward {
}
