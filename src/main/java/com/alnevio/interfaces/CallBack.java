package com.alnevio.interfaces;

/**
 * Callback the game hands to the SDK for exchange and payment (see SocialManager).
 */
public interface CallBack
{
}
