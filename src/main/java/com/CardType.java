package com;

public class CardType {
	  public int type,min,amount;
	  /**
	   * type2 tells what is attached: 0 nothing, 1 one or two singles, 2 one or two pairs, 3 one
	   * or two triples.
	   */
	  public int type2 = 0;//用于带牌的类型 0 不带牌 1 带单张的一个或者两个 2 带双张一对或者两对 3带三张 一个 或者两个 
	  public  int color = -1;//用于同花顺的牌类型 0 方块  1 梅花 2 红桃 3 黑桃 
      /**
       * Values of the attached cards; read only when type2 is not 0.
       */
      public int card_slave[] = null;
	  public CardType(int type,int min, int amount){
		  this.type = type;
		  this.min = min;
		  this.amount = amount;
		  type2 = 0;
	  }
	  public CardType(int type,int min, int amount,int type2){
		  this.type = type;
		  this.min = min;
		  this.amount = amount;
		  this.type2 = type2;
	  }
}
