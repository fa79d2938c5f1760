/*
 * Abstract base type holding no state, with only a no-argument constructor.
 */
package com.obmevia.controller.http.manager;

/**
 * @Description: 业务控制器基类
 */
public abstract class BaseController {

    public BaseController() {

    }

}
