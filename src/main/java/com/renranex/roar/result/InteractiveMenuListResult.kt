package com.renranex.roar.result

/**
 * 用户卡片互动菜单 (getInteractiveMenuList). No caller reads more than the code.
 */
class InteractiveMenuListResult : BaseResult()
