package com.obmevia.controller.http.model.sysparam;

/**
 * One system parameter. Nothing reads its values, so no fields are mapped.
 */
public class SysParamResponse {
}
