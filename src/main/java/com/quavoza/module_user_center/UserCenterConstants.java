package com.quavoza.module_user_center;

/**
 * Has no members; the component uses string literals for action names and extras.
 */
public class UserCenterConstants {
}
