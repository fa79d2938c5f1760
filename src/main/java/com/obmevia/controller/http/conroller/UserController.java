/*
 * BaseController subclass with only a no-argument constructor and no members of its own.
 */
package com.obmevia.controller.http.conroller;

import com.obmevia.controller.http.manager.BaseController;

public class UserController extends BaseController {

    public UserController() {
    }
}
